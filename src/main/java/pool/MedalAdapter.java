package pool;

import android.content.res.Resources;
import android.view.View;

import b9.l;

import c9.t_2;

import cn.valtatra.reader.databinding.MedalItemBinding;
import cn.valtatra.reader.entity.bean.Medal;

import p8.z_2;

import app.ui3.BindingListAdapter;

public final class MedalAdapter extends BindingListAdapter<Medal, MedalItemBinding> {
    public final l<Medal, z_2> callback;

    public static final void onItemClicked(MedalAdapter medalAdapter, Medal medal, View view) {
        t_2.g(medalAdapter, "this$0");
        t_2.g(medal, "$data");
        medalAdapter.callback.invoke(medal);
    }

    @SuppressWarnings("unchecked")
    public MedalAdapter(l<? super Medal, z_2> function1) {
        super(Medal.Companion.getDIFF_CALLBACK());
        t_2.g(function1, "callback");
        this.callback = (l<Medal, z_2>) function1;
    }

    @Override // app.ui3.BindingListAdapter
    public void bindItem(MedalItemBinding medalItemBinding, Medal medal, int i) {
        t_2.g(medalItemBinding, "binding");
        t_2.g(medal, "data");
        medalItemBinding.setMedal(medal);
        Resources resources = medalItemBinding.getRoot().getResources();
        // The drawable is looked up by the name "ic_medal_" plus the icon. getIdentifier returns 0
        // when no drawable has that name.
        medalItemBinding.stateImage.setImageResource(resources.getIdentifier(t_2.n("ic_medal_", medal.getIcon()), "drawable", medalItemBinding.getRoot().getContext().getPackageName()));
        View imageView = medalItemBinding.wearStatusView;
        t_2.f(imageView, "binding.wearStatusView");
        boolean z = true;
        // Hidden (GONE) unless the medal is used.
        imageView.setVisibility(medal.getUsed() ^ z ? 8 : 0);
        // A medal that is not owned leaves the row disabled, and a disabled view does not deliver
        // the click set below.
        medalItemBinding.getRoot().setEnabled(medal.getOwner());
        // Set again on every bind, so a recycled row reports the medal it now shows.
        medalItemBinding.getRoot().setOnClickListener(view -> onItemClicked(this, medal, view));
    }
}
