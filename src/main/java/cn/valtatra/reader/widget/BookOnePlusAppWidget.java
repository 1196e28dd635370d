/*
 * Follows the same flow as the compat widget, drawing the book card into every instance of this
 * provider with the book_one_plus_app_widget layout. For any broadcast, onReceive collects all of
 * this provider's ids and passes them to onUpdate, which fetches the database once and runs
 * updateWidget per id. That method picks the last-logged-on account's first non-live book and sets
 * its text and cover. It then attaches a deep link to the book's detail screen and pushes the
 * result.
 */
package cn.valtatra.reader.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.navigation.NavDeepLinkBuilder;

import app.session.AppDatabaseProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.db.AppDatabase;
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.model.entity.User;
import cn.valtatra.reader.ui.HomeActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.AppWidgetTarget;

import java.lang.ref.SoftReference;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Implementation of App Widget functionality.
 */
public final class BookOnePlusAppWidget extends AppWidgetProvider {

    /**
     * Same flow as the compat widget but with the book_one_plus_app_widget layout. With no
     * last-logged-on account or no book from firstOrNull (the latest updated), nothing is sent and the widget keeps its
     * previous content.
     */
    public final void updateWidget(Context context, final AppDatabase database, final AppWidgetManager appWidgetManager, int appWidgetId) {
        final User account = database.userDao().getLastLogon();
        if (account == null) {
            return;
        }
        final Book book = CollectionsKt.firstOrNull(database.bookDao().getAllBookNotLive(account.getUid()));
        if (book == null) {
            return;
        }

        // Only the layout differs from the compat widget, so the view ids set below must exist in
        // this layout too.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.book_one_plus_app_widget);
        views.setTextViewText(R.id.tvName, book.getName());
        views.setTextViewText(R.id.tvAuthor, book.getAuthor());
        views.setTextViewText(R.id.tvPercentage, book.getPercentage());
        views.setTextViewText(R.id.tvMinutes, book.getMinutes());

        // The cover request runs asynchronously. AppWidgetTarget applies the center-cropped bitmap
        // to ivThumb and pushes its own update once loaded, after the one below.
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(book.getCover())
                .apply(new RequestOptions().transform(new CenterCrop()))
                .into(new AppWidgetTarget(context, R.id.ivThumb, views, appWidgetId));

        // The book is converted to its BookInfo form and delivered to bookDetailFragment as the
        // "book" argument.
        Bundle bundle = new Bundle();
        bundle.putParcelable("book", book.toBookInfo());

        PendingIntent detail = new NavDeepLinkBuilder(context)
                .setGraph(R.xml.reader_graph)
                .setDestination(R.id.bookDetailFragment)
                .setComponentName(HomeActivity.class)
                .setArguments(bundle)
                .createPendingIntent();

        // Tapping anywhere on container fires the deep link; updateAppWidget then replaces this
        // instance's whole view set.
        views.setOnClickPendingIntent(R.id.container, detail);
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }


    @Override
    public void onReceive(final Context context, Intent intent) {
        super.onReceive(context, intent);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName componentName = new ComponentName(context, BookOnePlusAppWidget.class);
        // Fetching the ids here means every placed instance is refreshed for any action, not only
        // the ids an update broadcast carried.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        onUpdate(context, appWidgetManager, allWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        final AppDatabase database = AppDatabaseProvider.provideAppDatabase(context.getApplicationContext());
        // A null from the soft reference makes requireNonNull throw NullPointerException, which
        // stops the loop; otherwise each id gets the same database.
        final SoftReference<AppDatabase> reference = new SoftReference<>(database);
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, Objects.requireNonNull(reference.get()), appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Enter relevant functionality for when the first widget is created
    }

    @Override
    public void onDisabled(Context context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
