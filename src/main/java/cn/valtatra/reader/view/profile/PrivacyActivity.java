/*
 * Profile settings screen. Two rows open the addressee and phone editing screens, and a switch
 * toggles book privacy through ProfileController.setPrivacy. The switch is first set from the
 * controller's user data without firing its listener. On failure openPrivacy puts the switch back;
 * on success it records the new state in BookSourceCache.
 */
package cn.valtatra.reader.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.controller.ProfileController;
import cn.valtatra.reader.ext.ActivityExtKt;
import cn.valtatra.reader.ext.ToastKt;
import cn.valtatra.reader.model.User;
import cn.valtatra.reader.module.cache.BookSourceCache;
import cn.valtatra.reader.view.aac.LifecycleActivity;

import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;

import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

/**
 * 个人资料相关设置
 */
public final class PrivacyActivity extends LifecycleActivity {
    /**
     * Created on the first findCachedViewById call; maps view ids to found views.
     */
    public java.util.HashMap viewCache;
    /**
     * Defers creating the activity-scoped ProfileController until getController's first call,
     * after the activity is attached.
     */
    public final kotlin.Lazy controller$delegate;
    
    public PrivacyActivity() {
        super();
        controller$delegate = LazyKt.lazy(() -> new ViewModelProvider(this).get(ProfileController.class));
    }
    
    public final ProfileController getController() {
        return (ProfileController) controller$delegate.getValue();
    }
    
    @java.lang.Override()
    public void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492926);
        ((TextView) findCachedViewById(R.id.mPrivacyAddressee)).setOnClickListener(view ->
                ActivityExtKt.startActivity(this, Reflection.getOrCreateKotlinClass(ProfileAddresseeActivity.class)));
        ((TextView) findCachedViewById(R.id.mPrivacyChangePhone)).setOnClickListener(view ->
                ActivityExtKt.startActivity(this, Reflection.getOrCreateKotlinClass(ProfilePhoneActivity.class)));
        ((SwitchButton) findCachedViewById(R.id.mPrivacyBook)).setOnCheckedChangeListener((button, isChecked) ->
                openPrivacy(isChecked));
        // The switch is updated with the no-event setter so that loading the user does not call
        // openPrivacy and send a request. A null user shows privacy as off.
        getController().getUser().observe(this, (User user) ->
                ((SwitchButton) findCachedViewById(R.id.mPrivacyBook))
                        .setCheckedImmediatelyNoEvent(user != null && user.getPrivacy()));
    }
    
    /**
     * Applies the change the user made on the switch and waits for the controller's reply.
     */
    public final void openPrivacy(boolean open) {
        getController().setPrivacy(open).observe(this, (String message) -> {
            // a non-blank message is an error, so the switch is put back
            if (!StringsKt.isBlank(message)) {
                ToastKt.toast(this, message, 0, 2, null);
                ((SwitchButton) findCachedViewById(R.id.mPrivacyBook)).setCheckedImmediatelyNoEvent(!open);
            } else {
                // Only a successful reply updates the local privacy flag, so it follows the server
                // state.
                BookSourceCache.setPrivacy(open);
            }
        });
    }
    
    /**
     * Looks a view up once and reuses it. A null result is stored, but get then returns null
     * again, so the lookup repeats.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
