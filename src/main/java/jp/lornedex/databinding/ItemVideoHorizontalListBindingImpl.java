/*
 * Binds one Archive to a horizontal list item: its header image, a multi-angle icon, a status
 * label, the game name, a tournament name, a start time and a visibility label. setArchive or
 * invalidateAll sets bits in mDirtyFlags under the object lock and requests a rebind. The later
 * executeBindings pass takes those bits, reads the Archive once, works out the display values and
 * writes them to the views. The constructor finds the eight views by their binding tags and ends
 * with invalidateAll, so the first pass writes every bound view.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.remote.model.response.Archive;
import jp.lornedex.remote.model.response.ContentType;
import jp.lornedex.remote.model.response.DeliveryStats;
import jp.lornedex.remote.model.response.MovieType;
import jp.lornedex.utill.BindingAdapters;

public class ItemVideoHorizontalListBindingImpl extends ItemVideoHorizontalListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every bound view carries a binding tag; no view is looked up by id alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Root ConstraintLayout in slot 0; only its tag is cleared and it receives no values.
     */
    private final ConstraintLayout mboundView0;

    public ItemVideoHorizontalListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an 8-slot array: slot 0 is the root and
        // slots 1 to 7 are the tagged children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemVideoHorizontalListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order; for example,
        // slot 7 becomes multiAnglePict and slot 2 becomes viewNew, so reordering them here swaps
        // which view receives which value.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // mapBindings has already used these tags to find the views, so each one is cleared here.
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multiAnglePict.setTag(null);
        this.pict.setTag(null);
        this.txtGameName.setTag(null);
        this.txtName.setTag(null);
        this.txtStartDateTime.setTag(null);
        this.viewNew.setTag(null);
        // Links the root view back to this binding, so the binding can be found again from the
        // view.
        setRootTag(root);
        // Runs after every view field is assigned and replaces the all-ones initial flag value
        // with the full-rebind bit 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x2 falls inside the 0x3 mask in
                // executeBindings and causes a full recompute on its own, so a pending 0x1 bit
                // adds nothing.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until a pass clears the flags, and becomes true again
            // after each setArchive.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setArchive(Archive archive) {
        // Null is allowed: executeBindings then leaves every read value null, hides the
        // multi-angle icon and sets null text.
        this.mArchive = archive;
        synchronized(this) {
            // Bit 0x1 marks the archive as changed; OR keeps any other bits that are already
            // pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(jp.lornedex.BR.archive);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // archive is the only variable; any other id changes nothing and returns false. A non-null
        // value that is not an Archive makes the cast throw ClassCastException.
        if (jp.lornedex.BR.archive == variableId) {
            setArchive((Archive) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no change can
        // arrive here. An edit inside an Archive that is already set shows only after another
        // setArchive or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setArchive that arrives during this
        // pass leaves new bits for a following pass instead of being lost. Bits ORed into the
        // local copy below are never written back.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String videoItemArchiveHeaderImage = null;
        boolean videoItemArchiveTournamentShortNameNull = false;
        DeliveryStats videoItemArchiveStatus = null;
        String videoItemArchivePublishFrom = null;
        String videoItemArchiveStartDatetime = null;
        int multiAnglePictVisibility = 0;
        String videoItemArchiveTournamentShortName = null;
        String videoItemArchiveTournamentName = null;
        Integer videoItemArchiveMultiAngle = null;
        // One read of the field keeps every value in this pass tied to the same Archive.
        Archive archive = mArchive;
        ContentType videoItemArchiveContentType = null;
        boolean txtNameEmpty = false;
        MovieType videoItemArchiveMovieType = null;
        String videoItemArchiveGameName = null;
        String txtNameNew = null;
        int videoItemArchiveMultiAngleSafeUnbox = 0;
        boolean multiAnglePictVisible = false;
        boolean videoItemArchiveTournamentShortNameEmpty = false;

        // 0x1 and 0x2 are the only bits that setArchive and invalidateAll set, so any pending
        // change enters this block.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null archive every read stays null.
                if (archive != null) {
                    // read archive.header_image
                    videoItemArchiveHeaderImage = archive.getHeader_image();
                    // read archive.status
                    videoItemArchiveStatus = archive.getStatus();
                    // read archive.movie_type
                    videoItemArchiveMovieType = archive.getMovie_type();
                    // read archive.multi_angle
                    videoItemArchiveMultiAngle = archive.getMulti_angle();
                    // read archive.content_type
                    videoItemArchiveContentType = archive.getContent_type();
                    // read archive.game_name
                    videoItemArchiveGameName = archive.getGame_name();
                    // read archive.publish_from
                    videoItemArchivePublishFrom = archive.getPublish_from();
                    // read archive.tournament_short_name
                    videoItemArchiveTournamentShortName = archive.getTournament_short_name();
                    // read archive.start_datetime
                    videoItemArchiveStartDatetime = archive.getStart_datetime();
                }

                // read safeUnbox(archive.multi_angle)
                videoItemArchiveMultiAngleSafeUnbox = ViewDataBinding.safeUnbox(videoItemArchiveMultiAngle);
                // read (archive.tournament_short_name) == (null)
                videoItemArchiveTournamentShortNameNull = (videoItemArchiveTournamentShortName) == (null);
            // Local bits 0x20 and 0x10 record which side of the null test for the short name was
            // taken; the outer mask is already known to be non-zero at this point.
            if((dirtyFlags & 0x3L) != 0) {
                if(videoItemArchiveTournamentShortNameNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (safeUnbox(archive.multi_angle)) == (1)
                multiAnglePictVisible = (videoItemArchiveMultiAngleSafeUnbox) == (1);
            // safeUnbox turns a null multi_angle into 0, so only a value of exactly 1 sets 0x80
            // and makes the icon VISIBLE; null, 0 or 2 set 0x40 and give GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(multiAnglePictVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read (safeUnbox(archive.multi_angle)) == (1) ? View.VISIBLE : View.GONE
                multiAnglePictVisibility = ((multiAnglePictVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Bit 0x10 is set only for a non-null short name, so equals("") never runs on null; for a
        // null name the empty flag stays false and the null flag decides instead.
        if ((dirtyFlags & 0x10L) != 0) {

                if (videoItemArchiveTournamentShortName != null) {
                    // read (archive.tournament_short_name).equals("")
                    videoItemArchiveTournamentShortNameEmpty = (videoItemArchiveTournamentShortName).equals("");
                }
        }
        // The short name counts as empty when it is null or ""; in that case bit 0x8 asks for the
        // full tournament name, otherwise 0x4 keeps the short one. A single space is not empty and
        // is shown as is.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ((archive.tournament_short_name) == (null)) ? (true) : ((archive.tournament_short_name).equals(""))
                txtNameEmpty = ((videoItemArchiveTournamentShortNameNull) ? (true) : (videoItemArchiveTournamentShortNameEmpty));
            if((dirtyFlags & 0x3L) != 0) {
                if(txtNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Both branches give the short name, so at this step txtNameNew holds the short
                // name; the fallback to the full name happens below.
                txtNameNew = ((txtNameEmpty) ? (videoItemArchiveTournamentShortName) : (videoItemArchiveTournamentShortName));
        }
        // tournament_name is read only when it will be shown, that is, when the short name is null
        // or empty.
        if ((dirtyFlags & 0x8L) != 0) {

                if (archive != null) {
                    // read archive.tournament_name
                    videoItemArchiveTournamentName = archive.getTournament_name();
                }
        }
        // Example: short name "" with tournament name "Spring Open" shows "Spring Open"; short
        // name "SO" shows "SO"; a null archive gives null text.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ((archive.tournament_short_name) == (null)) ? (true) : ((archive.tournament_short_name).equals("")) ? (archive.tournament_name) : (archive.tournament_short_name)
                txtNameNew = ((txtNameEmpty) ? (videoItemArchiveTournamentName) : (txtNameNew));
        }
        // All seven views are written together whenever 0x1 or 0x2 was pending; changes are not
        // tracked per view.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setImageUri(this.image, videoItemArchiveHeaderImage);
            this.multiAnglePict.setVisibility(multiAnglePictVisibility);
            BindingAdapters.setStatusLabel(this.pict, videoItemArchiveMovieType, videoItemArchiveStatus, videoItemArchiveContentType, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGameName, videoItemArchiveGameName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, txtNameNew);
            // The start-time adapter takes five Archive values together: start datetime, movie
            // type, status, publish_from and content type.
            BindingAdapters.setStartDateTime(this.txtStartDateTime, videoItemArchiveStartDatetime, videoItemArchiveMovieType, videoItemArchiveStatus, videoItemArchivePublishFrom, videoItemArchiveContentType);
            BindingAdapters.setVisibilityLabel(this.viewNew, videoItemArchiveMovieType, videoItemArchivePublishFrom);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): archive
        flag 1 (0x2L): null
        flag 2 (0x4L): archive.tournament_short_name has text
        flag 3 (0x8L): archive.tournament_short_name is null or empty
        flag 4 (0x10L): archive.tournament_short_name != null
        flag 5 (0x20L): archive.tournament_short_name == null
        flag 6 (0x40L): safeUnbox(archive.multi_angle) != 1
        flag 7 (0x80L): safeUnbox(archive.multi_angle) == 1
    flag mapping end*/
}
