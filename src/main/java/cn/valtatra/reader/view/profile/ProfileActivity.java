/*
 * Shows the signed-in user's profile and links each profile entry to its own screen. It also binds
 * the account to QQ, WeChat or Weibo. onCreate observes the controller's user LiveData, and each
 * non-null user is passed to setupProfile, which fills the views and wires their clicks into
 * onProfileItemClick. A bind method records the chosen party in thirdType before starting that
 * SDK's login. The result comes back through onActivityResult (QQ, Weibo) or onEvent (WeChat),
 * then goes to controller.bindAccount, whose answer is shown by onAuthResult. The controller,
 * Tencent and SsoHandler instances are each created lazily on first use and then reused.
 */
package cn.valtatra.reader.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.controller.MainController;
import cn.valtatra.reader.extension.ActivityExtKt;
import cn.valtatra.reader.extension.EditTextExtKt;
import cn.valtatra.reader.extension.ToastKt;
import cn.valtatra.reader.model.User;
import cn.valtatra.reader.module.LevelKt;
import cn.valtatra.reader.module.Notify;
import cn.valtatra.reader.module.Preferences;
import cn.valtatra.reader.module.Preferences.PreferenceKey;
import cn.valtatra.reader.module.Session;
import cn.valtatra.reader.view.aac.LifecycleActivity;
import cn.valtatra.reader.view.aac.SortDialog;
import cn.valtatra.reader.view.discover.store.StoreActivity;
import cn.valtatra.reader.view.profile.extract.ExtractBookActivity;
import cn.valtatra.reader.widget.ImageUriView;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class ProfileActivity extends LifecycleActivity implements WbAuthListener, IUiListener {

    /**
     * Holds the MainController; ViewModelSupplier creates it on the first getController call,
     * scoped to this activity through ViewModelProvider.
     */
    public final Lazy controller$delegate = LazyKt.lazy(new ViewModelSupplier());

    /**
     * Property descriptors for controller, tencent and weibo, in that order; each getter below
     * reads its own entry by index 0, 1 or 2, but returns only the Lazy's value.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[] { Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileActivity.class), "controller", "getController()Lcn/valtatra/reader/controller/MainController;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileActivity.class), "tencent", "getTencent()Lcom/tencent/tauth/Tencent;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProfileActivity.class), "weibo", "getWeibo()Lcom/sina/weibo/sdk/auth/sso/SsoHandler;")) };

    /**
     * The first call runs ViewModelSupplier; later calls return the same instance held by the
     * Lazy.
     */
    public final MainController getController() {
        Lazy lazy = this.controller$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (MainController)lazy.getValue();
    }

    /**
     * Holds the Tencent client; TencentSupplier builds it from the application context on first
     * use.
     */
    public final Lazy tencent$delegate = LazyKt.lazy(new TencentSupplier());

    public final Tencent getTencent() {
        Lazy lazy = this.tencent$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (Tencent)lazy.getValue();
    }

    /**
     * Holds the Weibo SsoHandler; it is created on the first bindWeibo or Weibo activity result,
     * with this activity passed in.
     */
    public final Lazy weibo$delegate = LazyKt.lazy(new SsoHandlerSupplier());

    public final SsoHandler getWeibo() {
        Lazy lazy = this.weibo$delegate;
        KProperty kProperty = $$delegatedProperties[2];
        return (SsoHandler)lazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492927);
        // LiveData delivers the user whenever it changes while this activity is at least started;
        // null values are skipped, so the views keep their last profile.
        this.getController().getUser().observe(this, new Observer<User>() {
            @Override
            public final void onChanged(User profile) {
                if (profile != null) {
                    ProfileActivity.this.setupProfile(profile);
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stays -1 unless thirdType matches a case, so a result arriving before any bind
        // (thirdType "4") or after bindWeChat ("2") is ignored here.
        byte branch = -1;
        // A hashCode match is followed by equals because different strings can share a hash;
        // "1".hashCode() is 49 and "3".hashCode() is 51, the char codes of those digits.
        switch(this.thirdType.hashCode()) {
        case 49:
            if (this.thirdType.equals("1")) {
                branch = 0;
            }
            break;
        case 51:
            if (this.thirdType.equals("3")) {
                branch = 1;
            }
        }

        switch(branch) {
        case 0:
            // Passes the QQ login result to the Tencent SDK with this as the listener, which
            // reports through onComplete, onError or onCancel.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
            return;
        case 1:
            // The Weibo handler reports back through this activity's onSuccess, cancel or
            // onFailure, the listener given to authorize.
            this.getWeibo().authorizeCallBack(requestCode, resultCode, data);
            return;
        default:
        }
    }

    public final void onProfileItemClick(final int id) {
        // While offline, every entry, including the account-binding dialog, only shows a toast and
        // opens nothing.
        if (!Session.BookSourceCache.isOnline()) {
            ToastKt.toast(this, "离线阅读不支持查看");
        } else {
            switch(id) {
            case 2131820798:
                ActivityExtKt.start(this, Reflection.getOrCreateKotlinClass(MedalActivity.class));
                return;
            case 2131820794:
                ActivityExtKt.start(this, Reflection.getOrCreateKotlinClass(ReadHistoryActivity.class));
                return;
            case 2131820916:
                ActivityExtKt.start(this, Reflection.getOrCreateKotlinClass(PrivacyActivity.class));
                return;
            case 2131821076:
                this.startActivity((new Intent(this, StoreActivity.class)).putExtra("type", 2131820840));
                return;
            case 2131820737:
                ActivityExtKt.start(this, Reflection.getOrCreateKotlinClass(ExtractBookActivity.class));
                return;
            // Opens a chooser over three string resource ids; the label function resolves each id
            // to its text, and the click handler maps the chosen id to its bind method.
            case R.string.sso: {
                // Weibo, WeChat and QQ, in this order
                SortDialog<Integer> dialog = new SortDialog<>(this, this.getString(R.string.sso), CollectionsKt.listOf(2131821038, 2131821037, 2131821036), new Function1<Integer, String>() {
                    @Override
                    public String invoke(Integer it) {
                        String label = ProfileActivity.this.getString(it);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(it)");
                        return label;
                    }
                });
                dialog.setOnItemClick(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer it) {
                        // The id picked in the dialog chooses the bind method; an id matching no
                        // case does nothing.
                        switch(it) {
                        case 2131821036:
                            ProfileActivity.this.bindQQ();
                            break;
                        case 2131821038:
                            ProfileActivity.this.bindWeibo();
                            break;
                        case 2131821037:
                            ProfileActivity.this.bindWeChat();
                        }
                        return Unit.INSTANCE;
                    }
                });
                dialog.show();
                return;
            }
            case 2131820812:
                ActivityExtKt.start(this, Reflection.getOrCreateKotlinClass(ExpActivity.class));
                return;
            case 2131820704:
                ActivityExtKt.start(this, Reflection.getOrCreateKotlinClass(CloudActivity.class));
                return;
            case 2131820923:
                ActivityExtKt.start(this, Reflection.getOrCreateKotlinClass(ReadFinishedActivity.class));
                return;
            case 2131820753:
                ActivityExtKt.start(this, Reflection.getOrCreateKotlinClass(MyFansActivity.class));
                return;
            case 2131820782:
                // An id that matches no case is ignored.
                ActivityExtKt.start(this, Reflection.getOrCreateKotlinClass(MyFollowsActivity.class));
            }
        }

    }

    /**
     * Receives the WeChat authorization result on the main thread; getErrCode -2 means the user
     * cancelled, 0 means success, and any other code is a failure.
     */
    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    public final void onEvent(Notify.AuthResultEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch(event.getErrCode()) {
        case -2:
            ToastKt.toast(this, "取消授权");
            return;
        case 0:
            String code = event.getCode();
            // Binds under type "2" with the authorization code, not an access token, and shows the
            // controller's reply through onAuthResult.
            this.getController().bindAccount("2", code).observe(this, new Observer<String>() {
                public final void onChanged(String it) {
                    ProfileActivity activity = ProfileActivity.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    activity.onAuthResult(it);
                }
            });
            return;
        default:
            ToastKt.toast(this, "授权失败");
        }
    }

    @Override
    public void cancel() {
        ToastKt.toast(this, "取消授权");
    }

    @Override
    public void onCancel() {
        ToastKt.toast(this, "取消授权");
    }

    @Override
    public void onFailure(WbConnectErrorMessage message) {
        StringBuilder text = new StringBuilder();
        // A null message appends the text "null", so the toast reads the failure prefix followed
        // by "null".
        ToastKt.toast(this, text.append("授权失败 ").append(message != null ? message.getErrorMessage() : null).toString());
    }

    @Override
    public void onSuccess(Oauth2AccessToken token) {
        // Weibo success binds under type "3" with the token string; the null check below is the
        // only failure path here.
        if (token != null) {
            MainController controller = this.getController();
            String accessToken = token.getToken();
            Intrinsics.checkNotNullExpressionValue(accessToken, "token.token");
            controller.bindAccount("3", accessToken).observe(this, new Observer<String>() {
                public final void onChanged(String it) {
                    ProfileActivity activity = ProfileActivity.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    activity.onAuthResult(it);
                }
            });
        }

        if (token == null) {
            ToastKt.toast(this, "授权失败");
        }

    }

    @Override
    public void onComplete(Object token) {
        // QQ success delivers a JSONObject; a failed cast or a missing "access_token" key throws.
        // The catch rethrows that exception unchanged through sneakyThrow, so it is not wrapped.
        try {
            if (token != null) {
                MainController controller = this.getController();
                String accessToken = ((JSONObject)token).getString("access_token");
                Intrinsics.checkNotNullExpressionValue(accessToken, "(token as JSONObject).getString(\"access_token\")");
                // Binds under type "1"; the controller's reply string goes to onAuthResult.
                controller.bindAccount("1", accessToken).observe(this, new Observer<String>() {
                    public final void onChanged(String it) {
                        ProfileActivity activity = ProfileActivity.this;
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        activity.onAuthResult(it);
                    }
                });
            }

            if (token == null) {
                ToastKt.toast(this, "授权失败");
            }
        } catch (Throwable thrown) {
            // a JSONException is passed on unchecked
            throw sneakyThrow(thrown);
        }

    }

    @Override
    public void onError(UiError error) {
        StringBuilder text = new StringBuilder();
        // A null error appends "null" after the failure prefix, just as onFailure does for Weibo.
        ToastKt.toast(this, text.append("授权失败 ").append(error != null ? error.errorMessage : null).toString());
    }

    public final void bindWeibo() {
        // Set before authorize, so that onActivityResult routes the returned result to the Weibo
        // handler.
        this.thirdType = "3";
        // The SDK is installed with the app key and redirect URL before getWeibo, which creates
        // the SsoHandler on its first call.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ""));
        this.getWeibo().authorize(this);
    }

    public final void bindWeChat() {
        // "2" matches no branch in onActivityResult, because the WeChat reply arrives as a
        // Notify.AuthResultEvent in onEvent.
        this.thirdType = "2";
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxapi.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is sent with the request and is read from a string resource.
        req.state = this.getString(2131820592);
        wxapi.sendReq(req);
    }

    // a blank result means the binding succeeded, otherwise it holds the error
    public final void onAuthResult(String it) {
        // The two blank checks are exact opposites, so each reply shows exactly one toast: an
        // empty or whitespace-only string is success, and anything else is shown after the failure
        // prefix.
        if (StringsKt.isBlank((CharSequence)it)) {
            ToastKt.toast(this, "同步完成", 1);
        }

        if (!StringsKt.isBlank((CharSequence)it)) {
            StringBuilder text = new StringBuilder();
            ToastKt.toast(this, text.append("同步失败：").append(it).toString());
        }

    }

    public final void bindQQ() {
        // Set first so onActivityResult passes the login result to Tencent; scope "all" is passed
        // to login as is.
        this.thirdType = "1";
        this.getTencent().login(this, "all", this);
    }

    /**
     * Runs on every user update, so it sets all texts again and replaces each click listener
     * instead of adding more. Follow, fans, extract, read-finished, VIP, cloud, medal and level
     * are wrapped by EditTextExtKt.clickable before their listener is set, while history,
     * authorization and privacy get their listener directly.
     */
    public final void setupProfile(User user) {
        ((ImageUriView) getCachedView(R.id.mProfileAvatar)).request().placeholder(user.getName()).load((Object)user.getAvatar());
        TextView mProfileNickname = (TextView) getCachedView(R.id.mProfileNickname);
        Intrinsics.checkNotNullExpressionValue(mProfileNickname, "mProfileNickname");
        mProfileNickname.setText(user.getName());
        // getLevel indexes the colour array directly, so a level equal to or above its length
        // throws ArrayIndexOutOfBoundsException.
        EditTextExtKt.setLevelColor(mProfileNickname, LevelKt.getLevelColors()[user.getLevel()].intValue());
        TextView mProfileTime = (TextView) getCachedView(R.id.mProfileTime);
        Intrinsics.checkNotNullExpressionValue(mProfileTime, "mProfileTime");
        mProfileTime.setText(user.getSummary());
        TextView mProfileFollow = (TextView) getCachedView(R.id.mProfileFollow);
        Intrinsics.checkNotNullExpressionValue(mProfileFollow, "mProfileFollow");
        mProfileFollow.setText(String.valueOf(user.getFollow()));
        EditTextExtKt.clickable(mProfileFollow).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131820782);
            }
        });
        TextView mProfileFans = (TextView) getCachedView(R.id.mProfileFans);
        Intrinsics.checkNotNullExpressionValue(mProfileFans, "mProfileFans");
        mProfileFans.setText(String.valueOf(user.getFans()));
        EditTextExtKt.clickable(mProfileFans).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131820753);
            }
        });
        TextView mProfileExtract = (TextView) getCachedView(R.id.mProfileExtract);
        Intrinsics.checkNotNullExpressionValue(mProfileExtract, "mProfileExtract");
        mProfileExtract.setText(String.valueOf(user.getExtractSum()));
        EditTextExtKt.clickable(mProfileExtract).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131820737);
            }
        });
        TextView mProfileReadFinished = (TextView) getCachedView(R.id.mProfileReadFinished);
        Intrinsics.checkNotNullExpressionValue(mProfileReadFinished, "mProfileReadFinished");
        mProfileReadFinished.setText(String.valueOf(user.getBookReads()));
        EditTextExtKt.clickable(mProfileReadFinished).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131820923);
            }
        });
        TextView mProfileUID = (TextView) getCachedView(R.id.mProfileUID);
        Intrinsics.checkNotNullExpressionValue(mProfileUID, "mProfileUID");
        // The id is inserted as text, e.g. id 1024 gives "No.1024".
        String format = "No.%s";
        Object[] args = new Object[]{user.getId()};
        mProfileUID.setText(String.format(format, Arrays.copyOf(args, args.length)));
        TextView mProfileVip = (TextView) getCachedView(R.id.mProfileVip);
        Intrinsics.checkNotNullExpressionValue(mProfileVip, "mProfileVip");
        mProfileVip.setText(user.getVipDate());
        EditTextExtKt.clickable(mProfileVip).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131821076);
            }
        });
        TextView mProfileCloud = (TextView) getCachedView(R.id.mProfileCloud);
        Intrinsics.checkNotNullExpressionValue(mProfileCloud, "mProfileCloud");
        mProfileCloud.setText(user.getFreeSpace());
        EditTextExtKt.clickable(mProfileCloud).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131820704);
            }
        });
        ((TextView) getCachedView(R.id.mProfileHistory)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131820794);
            }
        });
        TextView mProfileMedal = (TextView) getCachedView(R.id.mProfileMedal);
        Intrinsics.checkNotNullExpressionValue(mProfileMedal, "mProfileMedal");
        // %d needs an integer argument; a medal count of 3 gives "3枚".
        format = "%d枚";
        args = new Object[]{user.getMedalSum()};
        mProfileMedal.setText(String.format(format, Arrays.copyOf(args, args.length)));
        EditTextExtKt.clickable(mProfileMedal).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131820798);
            }
        });
        TextView mProfileLevel = (TextView) getCachedView(R.id.mProfileLevel);
        Intrinsics.checkNotNullExpressionValue(mProfileLevel, "mProfileLevel");
        mProfileLevel.setText(user.getTodayExp());
        EditTextExtKt.clickable(mProfileLevel).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131820812);
            }
        });
        ((TextView) getCachedView(R.id.mProfileAuthorization)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Uses the same id as the SSO case, so this row opens the binding chooser.
                ProfileActivity.this.onProfileItemClick(R.string.sso);
            }
        });
        ((TextView) getCachedView(R.id.mProfilePrivacy)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.onProfileItemClick(2131820916);
            }
        });
        // Sign is requested only when online, when getHasSign is true and when the stored SIGN
        // preference is blank, so a non-blank stored value stops it from repeating on later
        // updates.
        if (Session.BookSourceCache.isOnline() && user.getHasSign()) {
            if (StringsKt.isBlank((CharSequence)Preferences.prefs.get(PreferenceKey.SIGN, ""))) {
                this.getController().sign();
            }
        }

    }

    /**
     * Calls findViewById once per id and then serves the view from a map that is created on first
     * use.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // A null lookup is stored but reads back as null, so an id missing from the layout is
        // searched again on each call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // lets a checked exception pass through a method that does not declare it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the call site throw any Throwable without declaring it; the
        // method never returns, so callers write throw sneakyThrow(t) to satisfy flow analysis.
        throw (T) thrown;
    }

    // third party whose authorization is running: "1" QQ, "2" WeChat, "3" Weibo
    public String thirdType = "4";
    /**
     * Keyed by view id and filled only through getCachedView.
     */
    public HashMap viewCache;

    /**
     * Creates MainController through ViewModelProvider, so the same instance is returned while
     * this activity's ViewModel store lives.
     */
    final class ViewModelSupplier extends Lambda<MainController> implements Function0<MainController> {
        public final MainController invoke() {
            return (MainController)(new ViewModelProvider(ProfileActivity.this)).get(MainController.class);
        }

        ViewModelSupplier() {
            super(0);
        }
    }

    /**
     * Builds the Tencent client with the application context, not the activity.
     */
    final class TencentSupplier extends Lambda<Tencent> implements Function0<Tencent> {
        public final Tencent invoke() {
            return Tencent.createInstance("YOUR_QQ_APP_ID", ProfileActivity.this.getApplicationContext());
        }

        TencentSupplier() {
            super(0);
        }
    }

    /**
     * The SsoHandler is bound to this activity, so the handler reports results through this
     * activity.
     */
    final class SsoHandlerSupplier extends Lambda<SsoHandler> implements Function0<SsoHandler> {
        public final SsoHandler invoke() {
            return new SsoHandler(ProfileActivity.this);
        }

        SsoHandlerSupplier() {
            super(0);
        }
    }
}
