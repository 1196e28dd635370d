/*
 * Binds a BookBackup to a list row: a cover image, an author line, and a title line that joins the
 * book name with the upload size. setBackup sets a dirty bit and asks for a rebind.
 * executeBindings later reads that bit under the object's lock, clears it, and pushes the derived
 * strings into the three views. mDirtyFlags can be touched by whatever thread calls setBackup and
 * by the pass that consumes it, so every read or write of it happens inside synchronized(this).
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import reader.pagesnap.CoverImageAdapter;

public class BookBackupItemBindingImpl extends BookBackupItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BookBackupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Because sViewsWithIds is null, mapBindings fills its four slots from view tags only:
        // slot 0 is the root layout, 1 the cover image, 2 the title and 3 the author text,
        // matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookBackupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (cn.valtatra.reader.widget.BoldTextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views; the views stay reachable
        // through the binding fields.
        this.authorText.setTag(null);
        this.bookCoverImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all views even if setBackup is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; executeBindings tests 0x3, so either this bit
                // or the backup bit triggers a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; executeBindings resets the field to 0 when
            // it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 is accepted here; any other id returns false, telling the caller that
        // this layout has no such variable.
        if (2 == variableId) {
            setBackup((cn.valtatra.reader.entity.bean.BookBackup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackup(@Nullable cn.valtatra.reader.entity.bean.BookBackup Backup) {
        this.mBackup = Backup;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass sees the new backup; a
            // null backup is stored and bound like any other value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor got a local field count of 0, so no observable fields are tracked
        // and a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setBackup that arrives mid-pass sets a fresh bit
        // and schedules another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bookName = null;
        java.lang.String bookAuthorUploadSizeBookNameBookAuthorCharSequence = null;
        cn.valtatra.reader.entity.bean.BookInfo book = null;
        cn.valtatra.reader.entity.bean.BookUpload upload = null;
        java.lang.String bookCover = null;
        java.lang.String bookAuthor = null;
        java.lang.String bookAuthorUploadSize = null;

        java.lang.String bookAuthorUploadSizeBookName = null;
        cn.valtatra.reader.entity.bean.BookBackup backup = mBackup;

        // Each getter is reached only through a non-null parent, so a null backup, book or upload
        // leaves the related strings null rather than throwing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (backup != null) {
                    // read backup.book
                    book = backup.getBook();
                    // read backup.upload
                    upload = backup.getUpload();
                }


                if (book != null) {
                    // read backup.book.author
                    bookAuthor = book.getAuthor();
                    // read backup.book.cover
                    bookCover = book.getCover();
                    // read backup.book.name
                    bookName = book.getName();
                }
                if (upload != null) {
                    // read backup.upload.SizeWithUnit
                    bookAuthorUploadSize = upload.getSizeWithUnit();
                }


                // read backup.book.name + " · "
                bookAuthorUploadSizeBookName = (bookName) + (" · ");
                // read (backup.book.name + " · ") + backup.upload.SizeWithUnit
                bookAuthorUploadSizeBookNameBookAuthorCharSequence = (bookAuthorUploadSizeBookName) + (bookAuthorUploadSize);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authorText, bookAuthor);
            // The cover string is handed to CoverImageAdapter.load even when it is null.
            CoverImageAdapter.load(this.bookCoverImage, bookCover);
            // With a book name N and size text S the title reads "N · S"; Java concatenation turns
            // any null piece into the text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, bookAuthorUploadSizeBookNameBookAuthorCharSequence);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): backup
        flag 1 (0x2L): null
    flag mapping end*/
}
