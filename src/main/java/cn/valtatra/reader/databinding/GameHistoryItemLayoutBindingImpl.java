/*
 * Fills a history row from a Game: its nickname, its date and the name of its medal each go into a
 * text view. The constructor maps the inflated row into a five-slot array, stores the views,
 * clears their mapping tags and invalidates everything so that the first pass binds. setGame and
 * setVariable store the Game, raise a dirty bit and ask for a rebind. executeBindings later reads
 * and clears the bits under the lock and writes all three texts together.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

public class GameHistoryItemLayoutBindingImpl extends GameHistoryItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the icon is found by id, in slot 4. Slots 0 to 3 are the root and the three texts,
        // which are located by tags.
        sViewsWithIds.put(R.id.icon_image, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public GameHistoryItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GameHistoryItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.subjectText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still passes the 0x3 mask, which forces a full write on the next
                // pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id mapped to the Game. Other ids return false without touching state.
        if (15 == variableId) {
            setGame((cn.valtatra.reader.entity.bean.Game) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGame(@Nullable cn.valtatra.reader.entity.bean.Game Game) {
        this.mGame = Game;
        synchronized(this) {
            // Bit 0x1 marks the game as dirty. The property change for id 15 goes out before the
            // rebind request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setGame made during binding leaves a
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.entity.bean.Game game = mGame;
        java.lang.String gameNickname = null;
        java.lang.String gameDate = null;
        cn.valtatra.reader.entity.bean.PrizeMedal gameMedal = null;
        java.lang.String gameMedalName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null game, all three strings stay null and each text view is given null
                // text.
                if (game != null) {
                    // read Game.nickname
                    gameNickname = game.getNickname();
                    // read Game.date
                    gameDate = game.getDate();
                    // read Game.medal
                    gameMedal = game.getMedal();
                }


                // The medal is reached only through the game. A game without a medal leaves the
                // title null while the nickname and date still show.
                if (gameMedal != null) {
                    // read Game.medal.name
                    gameMedalName = gameMedal.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, gameNickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectText, gameDate);
            // The title gets the medal name and the subject gets the date, while the nickname goes
            // to the field-less view in slot 3.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, gameMedalName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): null
    flag mapping end*/
}
