/*
 * Binds one Archive to a calendar list row. setArchive records the value and marks it dirty, and
 * executeBindings, run later by the base class, reads the archive's fields and pushes them into
 * the views. The event title falls back from the short tournament name to the full name, the
 * multi-angle icon shows only when the count is 1, and the start time and status label go through
 * the app's binding adapters. mDirtyFlags, guarded by synchronized(this), links the setter to the
 * pass: bit 0x1 means the archive changed, and bit 0x2 means a full invalidation.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.R;

public class ItemCalendarListBindingImpl extends ItemCalendarListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression take fixed slots 6 to 11 of the array that
        // mapBindings fills. Slots 1 to 5 hold the bound views and slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 6);
        sViewsWithIds.put(R.id.view_date, 7);
        sViewsWithIds.put(R.id.txt_day, 8);
        sViewsWithIds.put(R.id.txt_day_of_week, 9);
        sViewsWithIds.put(R.id.image, 10);
        sViewsWithIds.put(R.id.view_favorite, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Routes a variable by its BR id, and only BR.archive is accepted. A non-null value that is
     * not an Archive fails the cast with ClassCastException. Any other id returns false, so the
     * caller knows nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (jp.lornedex.BR.archive == variableId) {
            setArchive((jp.lornedex.remote.model.response.Archive) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No observable fields are bound (the local field count is 0), so a field change never
     * triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemCalendarListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCalendarListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands each slot to the base constructor in its parameter order; for example, slot 10
        // becomes image and slot 1 becomes viewStatus.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multiAnglePict.setTag(null);
        this.txtEventName.setTag(null);
        this.txtGameName.setTag(null);
        this.txtStartDateTime.setTag(null);
        this.viewStatus.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every bound view even before
        // setArchive is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with 0x2, the full-refresh bit, which
                // executeBindings tests through the 0x3 mask.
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

    /**
     * The field is written before the flag is raised, so the pass the flag triggers reads the new
     * value. notifyPropertyChanged then tells observers of BR.archive.
     */
    public void setArchive(@Nullable jp.lornedex.remote.model.response.Archive archive) {
        this.mArchive = archive;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(jp.lornedex.BR.archive);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step. A setter that runs during the rest of
        // this pass sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        jp.lornedex.remote.model.response.Archive archive = mArchive;
        java.lang.String gameName = null;
        java.lang.String tournamentName = null;
        java.lang.String tournamentShortName = null;
        int multiAngle = 0;
        java.lang.String startDateTime = null;
        java.lang.String publishFrom = null;
        jp.lornedex.remote.model.response.MovieType movieType = null;
        boolean tournamentShortNameIsEmpty = false;
        boolean tournamentShortNameIsNullOrEmpty = false;
        java.lang.Integer multiAngleBoxed = null;
        jp.lornedex.remote.model.response.ContentType contentType = null;
        java.lang.String eventName = null;
        jp.lornedex.remote.model.response.DeliveryStats status = null;
        int multiAnglePictVisibility = 0;
        boolean tournamentShortNameIsNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null archive every read stays null and multiAngle becomes 0. The text
                // views then get null text and the icon is hidden.
                if (archive != null) {
                    // read archive.gameName
                    gameName = archive.getGame_name();
                    // read archive.tournamentShortName
                    tournamentShortName = archive.getTournament_short_name();
                    // read archive.multiAngle
                    multiAngleBoxed = archive.getMulti_angle();
                    // read archive.status
                    status = archive.getStatus();
                    // read archive.movieType
                    movieType = archive.getMovie_type();
                    // read archive.contentType
                    contentType = archive.getContent_type();
                    // read archive.startDateTime
                    startDateTime = archive.getStart_datetime();
                    // read archive.publishFrom
                    publishFrom = archive.getPublish_from();
                }

                // read archive.tournamentShortName == null
                tournamentShortNameIsNull = (tournamentShortName) == (null);
                // read safeUnbox(archive.multiAngle)
                multiAngle = multiAngleBoxed!=null?multiAngleBoxed:0;
            // Bits 0x10 and higher exist only in this local copy and record which branch later
            // steps need. For example, 0x10 means the short name is non-null and must still be
            // checked for "".
            if((dirtyFlags & 0x3L) != 0) {
                if(tournamentShortNameIsNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // A null multiAngle unboxes to 0, so the icon is GONE. A value of 1 makes it VISIBLE,
            // and 2 or more hides it again.
            if((dirtyFlags & 0x3L) != 0) {
                if(multiAngle == 1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read safeUnbox(archive.multiAngle) == 1 ? View.VISIBLE : View.GONE
                multiAnglePictVisibility = (multiAngle == 1) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // The equals check runs only for a non-null short name, so a null name is never
        // dereferenced.
        if ((dirtyFlags & 0x10L) != 0) {
                if (tournamentShortName != null) {
                    // read archive.tournamentShortName.equals("")
                    tournamentShortNameIsEmpty = tournamentShortName.equals("");
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                // read archive.tournamentShortName == null || archive.tournamentShortName.equals("")
                tournamentShortNameIsNullOrEmpty = (tournamentShortNameIsNull) ? (true) : (tournamentShortNameIsEmpty);
            if((dirtyFlags & 0x3L) != 0) {
                if(tournamentShortNameIsNullOrEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        // The full tournament name is read only when the short name is null or empty, because only
        // then is it shown.
        if ((dirtyFlags & 0x8L) != 0) {
                if (archive != null) {
                    // read archive.tournamentName
                    tournamentName = archive.getTournament_name();
                }
        }

        // For example, a short name "" with tournament name "Spring Cup" gives eventName "Spring
        // Cup", while a short name "SC" gives "SC".
        if ((dirtyFlags & 0x3L) != 0) {
                // read short name missing or empty ? tournamentName : tournamentShortName
                eventName = (tournamentShortNameIsNullOrEmpty) ? (tournamentName) : (tournamentShortName);
        }
        // Dirty specific checks
        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written together whenever bit 0x1 or 0x2 was set. The false passed to
            // setStatusLabel is a fixed argument for this layout.
            this.multiAnglePict.setVisibility(multiAnglePictVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEventName, eventName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGameName, gameName);
            jp.lornedex.utill.BindingAdapters.setStartDateTime(this.txtStartDateTime, startDateTime, movieType, status, publishFrom, contentType);
            jp.lornedex.utill.BindingAdapters.setStatusLabel(this.viewStatus, movieType, status, contentType, false
);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
