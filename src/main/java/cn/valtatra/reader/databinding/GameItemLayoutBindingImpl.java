/*
 * Drives a game entry from a Game. The medal name goes into the title, and the current and maximum
 * counts go into two texts and into the progress bar's progress and max. The constructor maps an
 * eight-slot array, stores the views, clears their mapping tags and invalidates so that the first
 * pass runs. setGame and setVariable store the value, set a dirty bit and request a rebind.
 * executeBindings reads and clears the flags under the lock and writes every bound view at once.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

public class GameItemLayoutBindingImpl extends GameItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 7 are found by id. Slots 0 to 4 are the root, the title, the count text, a
        // field-less text and the progress bar, which are located by tags.
        sViewsWithIds.put(R.id.icon_image, 5);
        sViewsWithIds.put(R.id.subject_text, 6);
        sViewsWithIds.put(R.id.summary_text, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public GameItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GameItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // subjectText and summaryText are only held as references, and executeBindings never
        // writes them.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (cn.valtatra.reader.widget.JustifyTextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.requireImage.setTag(null);
        this.requireProgress.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1 but still passes the 0x3 mask, so no view is
                // skipped.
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
        // 15 is the Game's id here as well. Any other id returns false.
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
            // Bit 0x1 marks the game as dirty. Listeners of id 15 hear of the change before the
            // rebind is requested.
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
            // Snapshot and reset happen under one lock, so a change made during binding keeps its
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.entity.bean.Game game = mGame;
        java.lang.String gameMedalName = null;
        // max is a boxed Integer and may be null, unlike now, which is read as an int.
        java.lang.Integer gameMax = null;
        java.lang.String gameNowJavaLangString = null;
        cn.valtatra.reader.entity.bean.PrizeMedal gameMedal = null;
        java.lang.String gameMaxJavaLangString = null;
        int gameMaxUnboxed = 0;
        int gameNow = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null game leaves max null, now 0 and medal null. String.valueOf on a null Integer
            // takes the Object overload and yields the text "null", while safeUnbox turns that
            // same null into 0 for the bar.
            if (game != null) {
                // read Game.max
                gameMax = game.getMax();
                // read Game.medal
                gameMedal = game.getMedal();
                // read Game.now
                gameNow = game.getNow();
            }


                // read String.valueOf(Game.max)
                gameMaxJavaLangString = java.lang.String.valueOf(gameMax);

                // read ViewDataBinding.safeUnbox(Game.max)
                gameMaxUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(gameMax);
                // read String.valueOf(Game.now)
                gameNowJavaLangString = java.lang.String.valueOf(gameNow);


                // A game without a medal leaves the title null, while the counts and the bar are
                // still written.
                if (gameMedal != null) {
                    // read Game.medal.name
                    gameMedalName = gameMedal.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, max 10 and now 4 put "10" in the field-less text and "4" in
            // requireImage.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, gameMaxJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requireImage, gameNowJavaLangString);
            // Max is set before progress so that the new progress is clamped against the new max;
            // with max 10 and now 4 the bar stands at 4 of 10.
            this.requireProgress.setMax(gameMaxUnboxed);
            this.requireProgress.setProgress(gameNow);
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
