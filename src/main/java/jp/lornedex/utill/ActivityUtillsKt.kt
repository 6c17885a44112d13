/*
 * Extension helpers on Context, Activity, FragmentManager and View for dialogs, bitmap rendering
 * and sharing, the soft keyboard, screen measurements, the fragment back stack and view margins.
 * None of them keep state between calls. The dialog helpers cast their Context to Activity, so
 * they must be called with an Activity, or the cast throws ClassCastException. showRetryAPIDialog
 * builds its dialog through showDialog. Each @JvmName function takes the receiver as its first
 * argument; the distinct JVM name keeps its signature from clashing with the extension, which
 * compiles to the same parameter list.
 */
package jp.lornedex.utill

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import java.io.File
import java.io.FileOutputStream

import jp.lornedex.R

/**
 * Builds a dialog the user cannot cancel and that has only a title and message, and shows it only
 * while the Activity is not finishing.
 */
fun Context.showNoButtonDialog(title: String? = null, message: String? = null) {
    val alertDialog = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .create()
    if (!(this as Activity).isFinishing)
        alertDialog.show()
    alertDialog.setOnShowListener { dialog ->
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
    }
}

/**
 * Draws the drawable into a new ARGB_8888 bitmap at its intrinsic size; a drawable without an
 * intrinsic size reports -1, and createBitmap throws for that.
 */
fun Context.getBitmapFromDrawable(drawable: Drawable): Bitmap {
    val bmp =
        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bmp)
    // The bounds must match the canvas, or the drawable draws within whatever bounds it already
    // had.
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)

    return bmp
}

@JvmName("getBitmapFromDrawableWith") fun getBitmapFromDrawable(context: Context, drawable: Drawable) = context.getBitmapFromDrawable(drawable)

/**
 * Below Android Q, writes the bitmap to the app's files directory and returns a FileProvider
 * content URI. From Q on, it inserts a Pictures entry into MediaStore and writes a JPEG there. It
 * returns null when writing fails.
 */
fun Context.getImageURIFromBitmap(bitmap: Bitmap): Uri? {
    val path = applicationContext.filesDir.path
    val file = File(path, "Share_image.jpg")
    // The same file name is reused, so each call replaces the previous shared image.
    if (file.exists()) file.delete()
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return try {
            val stream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.close()
            // The authority "<packageName>.fileprovider" must match a FileProvider declared with
            // that authority, or getUriForFile throws and null is returned.
            FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
        } catch (e: Exception) {
            Log.e("SAVE_IMAGE", e.message, e)
            null
        }
    } else {
        val resolver = contentResolver
        val contentValues = ContentValues()
        contentValues.apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "Share_image.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        // Each call on Q and above inserts a new MediaStore row; insert returns null if it fails.
        val imageUri =
            resolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        // The stream stays null when no row was inserted or it could not be opened, and the
        // function then returns null.
        val stream = imageUri?.let {
            resolver.openOutputStream(it)
        }

        if (stream != null) {
            // use closes the stream even if compress throws.
            stream.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            return imageUri
        }
        return null
    }
}

@JvmName("getImageURIFromBitmapWith") fun getImageURIFromBitmap(context: Context, bitmap: Bitmap) = context.getImageURIFromBitmap(bitmap)

/**
 * getIdentifier returns 0 when no mipmap with that name exists in this package.
 */
fun Context.getMipmapResourceId(resourceName: String): Int {
    return this.resources.getIdentifier(resourceName, "mipmap", this.packageName)
}

fun Activity.getScreenHeightPixel(): Int {
    val displayMetrics = DisplayMetrics()
    // If windowManager is null, the metrics stay at their defaults and the result is 0.
    windowManager?.defaultDisplay?.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

fun Context.showDialog(
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    positiveListener: DialogInterface.OnClickListener? = null,
    negativeButtonText: String? = null,
    cancelable: Boolean = true,
    negativeListener: DialogInterface.OnClickListener? = null
) {
    // The cast requires an Activity context; nothing is shown while the Activity is finishing.
    if (!(this as Activity).isFinishing) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText, positiveListener)
            .setNegativeButton(negativeButtonText, negativeListener)
            .setCancelable(cancelable)
            .show()
    }
}

/**
 * Hides the keyboard for the window that the given view is attached to, using flags 0.
 */
fun Activity.hideSoftKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideSoftKeyboardWith") fun hideSoftKeyboard(activity: Activity, view: View) = activity.hideSoftKeyboard(view)

fun Activity.pxFromDp(dp: Float): Int {
    val density = resources.displayMetrics.density
    // toInt truncates toward zero: 10dp at density 2.75 gives 27.5, which becomes 27.
    return (dp * density).toInt()
}

/**
 * The fragment's class simple name serves as both the tag and the back stack name, so two
 * fragments of one class share a tag. commit() applies the transaction asynchronously.
 */
fun FragmentManager.addFragmentWithBackStack(fragment: Fragment, container: Int) {
    val transaction = beginTransaction()
    transaction.add(container, fragment, fragment.javaClass.simpleName)
    transaction.addToBackStack(fragment.javaClass.simpleName)
    transaction.commit()
}

fun FragmentManager.removeFragmentFromParent(fragment: Fragment) {
    // Pops the most recent back stack entry, such as one added by addFragmentWithBackStack, and
    // does nothing when the stack is empty.
    if (this.backStackEntryCount > 0) {
        this.popBackStack()
    }

}

@JvmName("removeFragmentFromParentWith") fun removeFragmentFromParent(fragmentManager: FragmentManager, fragment: Fragment) =
    fragmentManager.removeFragmentFromParent(fragment)

/**
 * The retry dialog cannot be cancelled, so the user can only leave it through the retry button;
 * onRetry runs before the dialog is dismissed.
 */
fun Activity.showRetryAPIDialog(retryAPIListener: RetryAPIListener) {
    if (!isFinishing)
        showDialog(
            message = getString(R.string.message_network_error),
            positiveButtonText = resources.getString(R.string.retry),
            positiveListener = DialogInterface.OnClickListener { dialog, _ ->
                retryAPIListener.onRetry()
                dialog.dismiss()
            },
            cancelable = false
        )
}

@JvmName("showRetryAPIDialogWith") fun showRetryAPIDialog(activity: Activity, retryAPIListener: RetryAPIListener) =
    activity.showRetryAPIDialog(retryAPIListener)

/**
 * A null argument keeps the current margin, so setMargin(top = 16) changes only the top margin.
 * layoutParams must be MarginLayoutParams, or the cast throws.
 */
fun View.setMargin(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) = (layoutParams as ViewGroup.MarginLayoutParams).let { params ->
    params.setMargins(
        left ?: params.leftMargin,
        top ?: params.topMargin,
        right ?: params.rightMargin,
        bottom ?: params.bottomMargin
    )
    // Assigning layoutParams again makes the view request a new layout so the new margins take
    // effect.
    layoutParams = params
}
