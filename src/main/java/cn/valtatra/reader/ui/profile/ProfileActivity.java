/*
 * Profile screen that shows the account summary, toggles privacy and settings sync, sends menu
 * rows to other screens, and binds QQ, WeChat or Weibo accounts. The user LiveData from
 * ProfileViewModel fills the views. Switch changes call syncPrivacy or syncSettings, which flip
 * the switch back when the server returns a message. Each menu row click goes through
 * handleMenuClick, which first checks that the config is logged in. A third-party bind first sets
 * loginType, which onActivityResult uses to hand results to the right SDK. QQ and Weibo reply
 * through this class's listener methods and WeChat through onEvent. Each success sends its token
 * to bindAccount with a matching type code and reports through showSyncResult.
 */
package cn.valtatra.reader.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.User;
import cn.valtatra.reader.widget.TopbarView;

import com.kyleduo.switchbutton.SwitchButton;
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

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import reader.app.core.ext.EditTextUtil;
import reader.app.core.ext.ToastUtils;
import reader.app.core.ext.WindowUtils;
import reader.app.core.support.AppConfig;
import reader.app.core.support.Events;
import reader.app.core.ui.base.BaseActivity;
import reader.app.core.ui.base.SortDialog;
import reader.app.core.viewmodel.ProfileViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

// QQ 授权回调 会重走 onActivityResult
// QQ 登录回调 微信登录回调 微博登录回调
public final class ProfileActivity extends BaseActivity implements WbAuthListener, IUiListener {
    /**
     * Created on first use by findCachedView; maps a view id to the view found for it.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Deferred ProfileViewModel, scoped to this activity through ViewModelProvider and read
     * through getViewModel.
     */
    public final Lazy viewModel = LazyKt.lazy(new Function0() {
        public final ProfileViewModel invoke() {
            return new ViewModelProvider(ProfileActivity.this).get(ProfileViewModel.class);
        }
    });

    /**
     * The Tencent instance is built on the application context rather than on the activity, and
     * only when QQ login first needs it.
     */
    public final Lazy qqApi = LazyKt.lazy(new Function0() {
        public final Tencent invoke() {
            Context context = ProfileActivity.this.getApplicationContext();
            return Tencent.createInstance("YOUR_QQ_APP_ID", context);
        }
    });

    // 微博第三方登录
    public final Lazy ssoHandler = LazyKt.lazy(new Function0() {
        // Built on this activity on first access; authorize and authorizeCallBack must use this
        // same handler instance.
        public final SsoHandler invoke() {
            return new SsoHandler(ProfileActivity.this);
        }
    });

    /**
     * Set to "1" for QQ, "2" for WeChat and "3" for Weibo by the start methods. The initial "4"
     * matches no case in onActivityResult, so results that arrive before any login starts are not
     * forwarded.
     */
    public String loginType = "4";

    // QQ登录回调
    @Override
    public void onError(UiError e) {
        // A null error still gives a toast, with "null" appended after the prefix.
        ToastUtils.showToastText(this, "授权失败 " + (e != null ? e.errorMessage : null), 0, 2, null);
    }

    // QQ登录回调
    @Override
    public void onComplete(Object response) {
        // The response is cast to JSONObject and read for access_token. A missing key raises a
        // checked JSONException, which rethrow passes on without a throws clause.
        try {
            if (response != null) {
                ProfileViewModel viewModel = this.getViewModel();
                String accessToken = ((JSONObject) response).getString("access_token");
                // Bind type "1" matches the QQ loginType code.
                viewModel.bindAccount("1", accessToken).observe(this, new Observer<String>() {
                    public final void onChanged(String it) {
                        ProfileActivity.this.showSyncResult(it);
                    }
                });
            } else {
                ToastUtils.showToastText(this, "授权失败", 0, 2, null);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 微博登录回调
    @Override
    public void cancel() {
        ToastUtils.showToastText(this, "取消授权", 0, 2, null);
    }


    // 第三方登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(Events.ThirdPartyLoginEvent event) {
        // -2 means the user cancelled and 0 means success, with getCode() as the authorization
        // code. Every other code counts as failure. Case 0 comes last, so it needs no break.
        switch (event.getErrCode()) {
            // 授权失败
            default:
                ToastUtils.showToastText(this, "授权失败", 0, 2, null);
                break;
            // 取消授权
            case -2:
                ToastUtils.showToastText(this, "取消授权", 0, 2, null);
                break;
            // 授权成功
            case 0:
                // Bind type "2" matches the WeChat loginType code.
                this.getViewModel().bindAccount("2", event.getCode()).observe(this, new Observer<String>() {
                    public final void onChanged(String it) {
                        ProfileActivity.this.showSyncResult(it);
                    }
                });
        }
    }

    // 开启微信登陆
    public final void startWechatLogin() {

        // onActivityResult does nothing for "2"; the WeChat result arrives here as a
        // ThirdPartyLoginEvent instead.
        this.loginType = "2";
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The app is registered before sendReq so the request is made under this app id.
        api.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req request = new SendAuth.Req();
        request.scope = "snsapi_userinfo";
        // The state value comes from a string resource and is sent with the authorization request.
        request.state = this.getString(2131820595);
        api.sendReq(request);
    }

    // 微博登录回调
    @Override
    public void onSuccess(Oauth2AccessToken token) {
        if (token != null) {
            ProfileViewModel viewModel = this.getViewModel();
            String accessToken = token.getToken();
            // Bind type "3" matches the Weibo loginType code.
            viewModel.bindAccount("3", accessToken).observe(this, new Observer<String>() {
                public final void onChanged(String it) {
                    ProfileActivity.this.showSyncResult(it);
                }
            });
        } else {
            ToastUtils.showToastText(this, "授权失败", 0, 2, null);
        }
    }

    // 微博登录回调
    @Override
    public void onFailure(WbConnectErrorMessage errorMessage) {
        ToastUtils.showToastText(this, "授权失败 " + (errorMessage != null ? errorMessage.getErrorMessage() : null), 0, 2, null);
    }

    // 开启微博登陆
    public final void startWeiboLogin() {
        this.loginType = "3";
        // The SDK is installed with the app key and redirect URL before authorize is called.
        WbSdk.install(this, new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", ""));
        // The authorization result comes back through onActivityResult, which hands it to this
        // same handler's authorizeCallBack.
        this.getSsoHandler().authorize(this);
    }

    // 开启QQ登陆
    public final void startQqLogin() {
        this.loginType = "1";
        // Requests scope "all", with this activity as the IUiListener that receives onComplete,
        // onError or onCancel.
        this.getQqApi().login(this, "all", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the SDK whose login was started last gets the result.
        switch (this.loginType) {
            case "1":
                // The Tencent SDK reads the result and calls this activity's IUiListener methods.
                Tencent.onActivityResultData(requestCode, resultCode, data, this);
                break;
            case "2":
                break;
            case "3":
                this.getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
                break;
        }
    }

    // QQ登录回调
    @Override
    public void onCancel() {
        ToastUtils.showToastText(this, "取消授权", 0, 2, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131492929);

        // 授权与安全
        ((TextView) this.findCachedView(R.id.mProfileAuthorization)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // Uses the same string resource id that handleMenuClick switches on to open the
                // binding dialog.
                ProfileActivity.this.handleMenuClick(R.string.sso);
            }
        });

        // 隐私设置
        ((SwitchButton) this.findCachedView(R.id.mProfilePrivacy)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Fires only on user changes, because showUserInfo and the rollbacks set the
                // switch with setCheckedImmediatelyNoEvent.
                ProfileActivity.this.syncPrivacy(isChecked);
            }
        });

        // 同步并备份设置
        ((SwitchButton) this.findCachedView(R.id.mProfileSettingsSync)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
             public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                 ProfileActivity.this.syncSettings(isChecked);
             }
         });

        // 绑定手机号
        ((TextView) this.findCachedView(R.id.mProfilePhone)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.handleMenuClick(2131820921);
            }
        });

        // 地址管理
        ((TextView) this.findCachedView(R.id.mProfileAddressee)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.handleMenuClick(2131820585);
            }
        });

        TextView textView = (TextView) this.findCachedView(R.id.mProfileLevel);
        // The click goes on the row that contains the text view, so the whole row is the tap
        // target.
        EditTextUtil.parentView(textView).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.handleMenuClick(2131820812);
            }
        });
        textView = (TextView) this.findCachedView(R.id.mProfileCloud);
        EditTextUtil.parentView(textView).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.handleMenuClick(2131820701);
            }
        });
        textView = (TextView) this.findCachedView(R.id.mProfileFollow);
        EditTextUtil.parentView(textView).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.handleMenuClick(2131820792);
            }
        });
        textView = (TextView) this.findCachedView(R.id.mProfileFans);
        EditTextUtil.parentView(textView).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.handleMenuClick(2131820754);
            }
        });

        // 阅读记录
        ((TextView) this.findCachedView(R.id.mProfileHistory)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.handleMenuClick(2131820801);
            }
        });

        // 退出登录
        ((TextView) this.findCachedView(R.id.mProfileLogout)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                ProfileActivity.this.handleMenuClick(2131820827);
            }
        });

        // A null user is ignored and the views keep their current values.
        this.getViewModel().getUser().observe(this, new Observer<User>() {
            public final void onChanged(User user) {
                if (user != null) {
                    ProfileActivity.this.showUserInfo(user);
                }

            }
        });
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    public final Tencent getQqApi() {
        return (Tencent) this.qqApi.getValue();
    }

    public final SsoHandler getSsoHandler() {
        return (SsoHandler) this.ssoHandler.getValue();
    }

    // 提示授权同步结果，空文本表示成功
    public final void showSyncResult(String message) {
        // A blank message means the bind succeeded; any other text is shown after a failure
        // prefix.
        if (StringsKt.isBlank(message)) {
            ToastUtils.showToast(this, "同步完成", 1);
        } else {
            ToastUtils.showToastText(this, "同步失败：" + message, 0, 2, null);
        }
    }

    // 处理菜单点击事件
    public final void handleMenuClick(int id) {
        // All menu items share this login check, so offline readers only see the toast.
        if (!AppConfig.config.isLoggedIn()) {
            ToastUtils.showToastText(this, "离线阅读不支持查看", 0, 2, null);
        } else {
            Class<?> target;
            switch (id) {
                case 2131820585:
                    target = ProfileAddresseeActivity.class;
                    // Opens the screen through its Kotlin class, as WindowUtils.startActivity
                    // expects.
                    WindowUtils.startActivity(this, Reflection.getOrCreateKotlinClass(target));
                    break;
                case R.string.sso:
                    String string = this.getString(R.string.sso);
                    // The three option ids here are also the values matched in onValueChanged.
                    Object[] varargs = new Integer[]{Integer.valueOf(2131821052), Integer.valueOf(2131821051), Integer.valueOf(2131821050)};
                    List data = CollectionsKt.listOf(varargs);
                    // Turns each option id into its display string for the dialog.
                    Function1 resolveName = new Function1() {

                        public final String resolve(int it) {
                            String name = ProfileActivity.this.getString(it);
                            return name;
                        }

                        public Object invoke(Object value) {
                            return this.resolve(((Number) value).intValue());
                        }
                    };
                    SortDialog dialog = new SortDialog(this, string, data, resolveName);
                    // Maps the selected option id to one of the three login start methods; an id
                    // that matches none does nothing.
                    Function1 onValueChanged = new Function1() {
                        public final void handle(int it) {
                            switch (it) {
                                case 2131821050:
                                    startQqLogin();
                                    break;
                                case 2131821052:
                                    startWeiboLogin();
                                    break;
                                case 2131821051:
                                    startWechatLogin();
                            }

                        }

                        public Object invoke(Object value) {
                            this.handle(((Number) value).intValue());
                            return Unit.INSTANCE;
                        }
                    };
                    dialog.setOnItemSelected(onValueChanged);
                    dialog.show();
                    break;
                case 2131820701:
                    target = CloudActivity.class;
                    WindowUtils.startActivity(this, Reflection.getOrCreateKotlinClass(target));

                    break;
                case 2131820812:
                    target = ExpActivity.class;
                    WindowUtils.startActivity(this, Reflection.getOrCreateKotlinClass(target));
                    break;
                case 2131820827:
                    // Ends the session first, then leaves this screen.
                    AppConfig.config.logout();
                    this.onBackPressed();
                    break;
                case 2131820754:
                    target = MyFansActivity.class;
                    WindowUtils.startActivity(this, Reflection.getOrCreateKotlinClass(target));
                    break;
                case 2131820792:
                    target = MyFollowsActivity.class;
                    WindowUtils.startActivity(this, Reflection.getOrCreateKotlinClass(target));
                    break;
                case 2131820921:
                    target = ProfilePhoneActivity.class;
                    WindowUtils.startActivity(this, Reflection.getOrCreateKotlinClass(target));
                    break;
                case 2131820801:
                    target = ReadHistoryActivity.class;
                    WindowUtils.startActivity(this, Reflection.getOrCreateKotlinClass(target));
            }

        }
    }

    // 同步隐私设置
    public final void syncPrivacy(final boolean privacy) {
        // The new value is stored locally only after the server accepts it. On a message, the
        // switch is set back without firing its listener, so no second request is sent.
        this.getViewModel().updatePrivacy(privacy).observe(this, new Observer<String>() {
            public final void onChanged(String message) {
                if (StringsKt.isBlank(message)) {
                    AppConfig.config.setPrivacy(privacy);
                } else {
                    ToastUtils.showToastText(ProfileActivity.this, message, 0, 2, null);
                    ((SwitchButton) ProfileActivity.this.findCachedView(R.id.mProfilePrivacy)).setCheckedImmediatelyNoEvent(!privacy);
                }

            }
        });
    }

    // 同步并备份设置
    public final void syncSettings(final boolean settingSync) {
        // Same flow as syncPrivacy. The accepted value is stored as the text "true" or "false"
        // under "configSettingSync".
        this.getViewModel().updateSettingSync(settingSync).observe(this, new Observer<String>() {
            public final void onChanged(String message) {
                if (StringsKt.isBlank(message)) {
                    AppConfig.config.putSetting("configSettingSync", String.valueOf(settingSync));
                } else {
                    ToastUtils.showToastText(ProfileActivity.this, message, 0, 2, null);
                    ((SwitchButton) ProfileActivity.this.findCachedView(R.id.mProfileSettingsSync)).setCheckedImmediatelyNoEvent(!settingSync);
                }

            }
        });
    }

    // 显示用户信息
    public final void showUserInfo(User userInfo) {
        TopbarView topbar = (TopbarView) this.findCachedView(R.id.mTopbar);
        String uidFormat = "UID: %s";
        Object[] uidArgs = new Object[]{userInfo.getUid()};
        // A uid of 1024 gives "UID: 1024"; %s accepts any type.
        String uidText = String.format(uidFormat, Arrays.copyOf(uidArgs, uidArgs.length));
        topbar.setText(uidText);

        TextView textView = (TextView) this.findCachedView(R.id.mProfileFollow);
        String countFormat = "%d人";
        // %d needs an integer type, so getFollow and getFans must return one. For example, 12
        // becomes "12人".
        Object[] countArgs = new Object[]{userInfo.getFollow()};
        String countText = String.format(countFormat, Arrays.copyOf(countArgs, countArgs.length));
        textView.setText(countText);

        textView = (TextView) this.findCachedView(R.id.mProfileFans);
        countFormat = "%d人";
        countArgs = new Object[]{userInfo.getFans()};
        countText = String.format(countFormat, Arrays.copyOf(countArgs, countArgs.length));
        textView.setText(countText);
        textView = (TextView) this.findCachedView(R.id.mProfileCloud);
        // Free space and summary are shown as given, cast straight to CharSequence.
        textView.setText((CharSequence) userInfo.getFreeSpace());
        textView = (TextView) this.findCachedView(R.id.mProfileLevel);
        textView.setText((CharSequence) userInfo.getSummary());
        ((SwitchButton) this.findCachedView(R.id.mProfilePrivacy)).setCheckedImmediatelyNoEvent(userInfo.getPrivacy());
        ((SwitchButton) this.findCachedView(R.id.mProfileSettingsSync)).setCheckedImmediatelyNoEvent(userInfo.isConfigSettingSync());
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup is stored but retried on the next call, because get then returns null
        // again.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred at the call site, here as RuntimeException, so the unchecked cast lets any
        // Throwable escape. The RuntimeException return type lets callers write throw rethrow(...)
        // so the compiler sees the path end.
        throw (T) thrown;
    }
}
