/*
 * Fills one row of a vertical video list from an Archive: header image, multi-angle icon, status
 * label, event name, game name, start time and visibility label. A change comes in through
 * setArchive or invalidateAll, which set bits in mDirtyFlags under the lock and request a rebind.
 * The later executeBindings pass uses those bits, reads the Archive once and writes all seven
 * bound views. Tagged views fill slots 1 to 7, while the two dividers are found by id and receive
 * no data.
 */
package jp.lornedex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import jp.lornedex.R;
import jp.lornedex.remote.model.response.Archive;
import jp.lornedex.remote.model.response.ContentType;
import jp.lornedex.remote.model.response.DeliveryStats;
import jp.lornedex.remote.model.response.MovieType;
import jp.lornedex.utill.BindingAdapters;

public class ItemVideoListBindingImpl extends ItemVideoListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two divider ids to slots 8 and 9; these views are only looked up and are never
     * bound.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_top_divider, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
    }
    /**
     * Root layout in slot 0; only its tag is touched.
     */
    private final ConstraintLayout mboundView0;

    public ItemVideoListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: the root, seven tagged views and two dividers found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemVideoListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order: slot 3 becomes txtEventName,
        // slot 4 txtGameName, slot 9 viewDivider and slot 8 viewTopDivider.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[9]
            , (TextView) bindings[2]
            , (View) bindings[8]
            );
        // mapBindings has found the root and the seven tagged views, so their tags are cleared;
        // the dividers are not cleared.
        this.image.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.multiAnglePict.setTag(null);
        this.pict.setTag(null);
        this.txtEventName.setTag(null);
        this.txtGameName.setTag(null);
        this.txtStartDateTime.setTag(null);
        this.viewNew.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x2, so the first pass writes every bound view even if no Archive
        // was set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone drives the whole recompute, so overwriting a pending 0x1 bit loses
                // nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction, because the constructor's invalidateAll leaves 0x2
            // set, and stays true until a pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setArchive(Archive archive) {
        // Edits made inside an Archive that is already set are not observed; calling setArchive
        // again, or invalidateAll, refreshes the row.
        this.mArchive = archive;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(jp.lornedex.BR.archive);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false and change nothing; a value of another type makes the cast
        // throw ClassCastException.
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
        // The local field count is 0, so no field change can arrive.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setArchive that races with this
        // pass leaves fresh bits for a following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String videoItemArchiveHeaderImage = null;
        boolean txtEventNameEmpty = false;
        boolean videoItemArchiveTournamentShortNameNull = false;
        DeliveryStats videoItemArchiveStatus = null;
        String videoItemArchivePublishFrom = null;
        String videoItemArchiveStartDatetime = null;
        int multiAnglePictVisibility = 0;
        String videoItemArchiveTournamentShortName = null;
        Integer videoItemArchiveMultiAngle = null;
        // One read of mArchive keeps all the values below consistent with a single object.
        Archive archive = mArchive;
        ContentType videoItemArchiveContentType = null;
        String videoItemArchiveTournamentName = null;
        MovieType videoItemArchiveMovieType = null;
        String txtEventNameNew = null;
        String videoItemArchiveGameName = null;
        int videoItemArchiveMultiAngleSafeUnbox = 0;
        boolean multiAnglePictVisible = false;
        boolean videoItemArchiveTournamentShortNameEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null archive leaves every value null: the icon becomes GONE and the texts are
                // set to null.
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
            // Local bits 0x20 and 0x10 record whether the short name is null; they are never
            // written back to mDirtyFlags.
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
            // safeUnbox counts a null multi_angle as 0; only exactly 1 makes the icon VISIBLE, so
            // 0, 2 or null hide it.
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
        // Guarded by the non-null bit, so equals is never called on a null short name.
        if ((dirtyFlags & 0x10L) != 0) {

                if (videoItemArchiveTournamentShortName != null) {
                    // read (archive.tournament_short_name).equals("")
                    videoItemArchiveTournamentShortNameEmpty = (videoItemArchiveTournamentShortName).equals("");
                }
        }
        // txtEventNameEmpty is true for a null or "" short name; a blank name such as " " is not
        // treated as empty.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ((archive.tournament_short_name) == (null)) ? (true) : ((archive.tournament_short_name).equals(""))
                txtEventNameEmpty = ((videoItemArchiveTournamentShortNameNull) ? (true) : (videoItemArchiveTournamentShortNameEmpty));
            if((dirtyFlags & 0x3L) != 0) {
                if(txtEventNameEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Both branches give the short name, so this holds the short name before the
                // fallback below.
                txtEventNameNew = ((txtEventNameEmpty) ? (videoItemArchiveTournamentShortName) : (videoItemArchiveTournamentShortName));
        }
        // tournament_name is fetched only in the empty case, where it will be displayed.
        if ((dirtyFlags & 0x8L) != 0) {

                if (archive != null) {
                    // read archive.tournament_name
                    videoItemArchiveTournamentName = archive.getTournament_name();
                }
        }
        // Example: a null short name with tournament name "Winter Series" shows "Winter Series";
        // short name "WS" shows "WS", and tournament_name is not read.
        if ((dirtyFlags & 0x3L) != 0) {

                // read ((archive.tournament_short_name) == (null)) ? (true) : ((archive.tournament_short_name).equals("")) ? (archive.tournament_name) : (archive.tournament_short_name)
                txtEventNameNew = ((txtEventNameEmpty) ? (videoItemArchiveTournamentName) : (txtEventNameNew));
        }
        // The seven bound views are rewritten together whenever 0x1 or 0x2 was pending.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.setImageUri(this.image, videoItemArchiveHeaderImage);
            this.multiAnglePict.setVisibility(multiAnglePictVisibility);
            BindingAdapters.setStatusLabel(this.pict, videoItemArchiveMovieType, videoItemArchiveStatus, videoItemArchiveContentType, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtEventName, txtEventNameNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtGameName, videoItemArchiveGameName);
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
