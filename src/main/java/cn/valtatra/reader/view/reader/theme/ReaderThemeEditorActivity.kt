/*
 * Edits one reader theme's colors and background image, previews them live, and saves the theme to
 * the database. A two-column list of label resource ids chooses which theme field the inline color
 * picker and the long-press color dialog edit. applyLabel stores an optional new color or image in
 * the theme and repaints that field's preview views. checkLabel records the chosen label, redraws
 * the list and loads the field's current color into the picker. The menu button inserts or updates
 * the theme by name, then leaves the screen.
 */
package cn.valtatra.reader.view.reader.theme

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.util.Base64
import android.widget.TextView

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.valtatra.reader.R
import cn.valtatra.reader.controller.ThemeController
import cn.valtatra.reader.model.Theme
import cn.valtatra.reader.module.AppDatabase
import cn.valtatra.reader.module.ListAdapter
import cn.valtatra.reader.module.RVGridLayoutManager
import cn.valtatra.reader.util.showToast
import cn.valtatra.reader.view.aac.LifecycleActivity

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_reader_theme_editor.*

import android.os.Bundle

import java.io.File

class ReaderThemeEditorActivity : LifecycleActivity() {
  private val viewModel by lazy { ViewModelProvider(this)[ThemeController::class.java] }
  /**
   * Resolved on first use, which is onCreate setting the top bar title.
   */
  private val theme by lazy { getIntentTheme() }
  private val adapter by lazy { buildAdapter() }
  /**
   * This order sets both the order of the list cells and the order of the first repaint in
   * onCreate.
   */
  private var labelResList = mutableListOf(
    R.string.theme_background,
    R.string.theme_foreground,
    R.string.theme_content,
    R.string.theme_control,
    R.string.theme_secondary,
    R.string.theme_auxiliary
  )
  /**
   * Label whose field the picker currently edits; the list highlights the cell with this label.
   */
  private var currentLabel = R.string.theme_background
  
  private fun submit() {
    // The lookup is by name, so a theme with an existing name overwrites that row instead of
    // adding a new one.
    if (AppDatabase.instance.theme.get(theme.name) == null) AppDatabase.instance.theme.insert(theme)
    else AppDatabase.instance.theme.update(theme)
    showToast(this, "已保存", 1)
    onBackPressed()
  }
  
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Request code 1 matches the gallery request sent by pickPicture.
    if (requestCode == 1 && resultCode == Activity.RESULT_OK && data?.data != null) {
      val image = DocumentFile.fromSingleUri(this, data.data!!) ?: return
      // use closes the stream after reading; a null stream ends the handling without changing the
      // theme.
      val imageByteArray = contentResolver.openInputStream(image.uri).use { it?.readBytes() } ?: return
      showToast(this, "正在设置，请稍候...", 1)
      // Large images go through a temp file and are loaded back by the controller
      if (imageByteArray.size > 200000) File(cacheDir, "temp_image").writeBytes(imageByteArray).let { 
        viewModel.loadImage(File(cacheDir, "temp_image")).observe(this, Observer { applyLabel(R.string.theme_background, image = it) })
      } else applyLabel(R.string.theme_background, image = imageByteArray)
    }
  }
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ImmersionBar.with(this).apply {
      hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
      init()
    }
    setContentView(R.layout.activity_reader_theme_editor)
    mTopbar.setText(theme.name)
    mTopbar.setOnMenuClickListener { submit() }
    mThemeEditorRecycler.layoutManager = RVGridLayoutManager(this, 2)
    mThemeEditorRecycler.adapter = adapter.apply { submitList(labelResList) }
    // post delays the first selection until the queued message runs, after onCreate has finished.
    mThemeEditorRecycler.post {  checkLabel(R.string.theme_background) }
    mThemeEditorColorPicker.addOnColorChangedListener {
      applyLabel(currentLabel, it)
    }
    // Each label is applied with no color or image, so the preview shows the values already stored
    // in the theme.
    labelResList.forEach { applyLabel(it) }
  }
  
  /**
   * A null color or image keeps the stored value and only repaints. Once mipmap is set, the
   * background preview shows the image, so applyLabel(theme_background, color = X) updates
   * theme.background but leaves the image on screen.
   */
  private fun applyLabel(label: Int, color: Int? = null, image: ByteArray? = null) {
    when (label) {
      R.string.theme_background -> {
        color?.let { theme.background = it }
        // NO_WRAP keeps the stored text on one line, and decoding below uses the same flag.
        image?.let { theme.mipmap = Base64.encodeToString(it, Base64.NO_WRAP) }
        if (theme.mipmap == null) 
          mThemeEditorBackground.setBackgroundColor(theme.background)
        else {
          val bytes = Base64.decode(theme.mipmap, Base64.NO_WRAP)
          mThemeEditorBackground.background = BitmapDrawable(resources, BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        }
      }
      R.string.theme_content -> {
        color?.let { theme.content = it }
        mThemeEditorContent.setTextColor(theme.content)
        mTopbar.setTitleColor(theme.content)
      }
      R.string.theme_foreground -> {
        color?.let { theme.foreground = it }
        window.navigationBarColor = theme.foreground
        mThemeEditorForeground.backgroundTintList = ColorStateList.valueOf(theme.foreground)
        mThemeEditorMenu.setBackgroundColor(theme.foreground)
      }
      R.string.theme_control -> {
        color?.let { theme.control = it }
        mThemeEditorControl.setTextColor(theme.control)
      }
      R.string.theme_auxiliary -> {
        color?.let { theme.auxiliary = it }
        mThemeEditorAuxiliary.setTextColor(theme.auxiliary)
        mThemeEditorTip.setTextColor(theme.auxiliary)
      }
      R.string.theme_secondary -> {
        color?.let { theme.secondary = it }
        mThemeEditorSecondary.setTextColor(theme.secondary)
      }
    }
  }
  
  private fun showColorDialog(label: Int) {
    checkLabel(label)
    // The second argument is true only for the background label, the only field whose handling
    // accepts an image.
    val dialog = ColorPickerDialog.newInstance(mThemeEditorColorPicker.selectedColor, label == R.string.theme_background)
    dialog.setOnColorPickedListener {
      // A picked value of 0 asks for a picture instead of a color
      if (it == 0) pickPicture()
      else {
        mThemeEditorColorPicker.setColor(it, false)
        applyLabel(currentLabel, it)
      }
    }
    dialog.show(supportFragmentManager, null)
  }
  
  /**
   * An explicit theme object wins; otherwise the theme is looked up by name, and the !! throws
   * NullPointerException when no row matches.
   */
  private fun getIntentTheme(): Theme = intent.getParcelableExtra("theme_model") 
    ?: AppDatabase.instance.theme.get(intent.getStringExtra("theme") ?: "")!!
  
  private fun pickPicture() {
    // With no app able to handle the pick intent, the exception is swallowed and nothing happens.
    try { startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1) } catch (_: Exception) { }
  }
  
  private fun checkLabel(label: Int) {
    currentLabel = label
    // Every cell is rebound because each cell's colors depend on whether it is the current label.
    adapter.notifyItemRangeChanged(0, adapter.itemCount)
    mThemeEditorColorPicker.setColor(
      when(currentLabel) {
        R.string.theme_background -> theme.background
        R.string.theme_content -> theme.content
        R.string.theme_foreground -> theme.foreground
        R.string.theme_control -> theme.control
        R.string.theme_secondary -> theme.secondary
        R.string.theme_auxiliary -> theme.auxiliary
        else -> theme.auxiliary
      }, false)
  }
  
  /**
   * The selected cell uses the theme's control color for its text and tint, and all other cells
   * use the auxiliary color, so the list itself previews those two fields.
   */
  private fun buildAdapter(): ListAdapter<Int> = ListAdapter<Int>(R.layout.item_reader_custom_theme_editor) { item, label ->
    (item.containerView as TextView).setText(label)
    (item.containerView as TextView).setTextColor(ColorStateList.valueOf(if (label == currentLabel) theme.control else theme.auxiliary))
    (item.containerView as TextView).backgroundTintList = ColorStateList.valueOf(if (label == currentLabel) theme.control else theme.auxiliary)
    item.containerView.setOnClickListener { checkLabel(label) }
    // Returning true consumes the long press, so no click is sent after it.
    item.containerView.setOnLongClickListener { showColorDialog(label); true }
  }
}
