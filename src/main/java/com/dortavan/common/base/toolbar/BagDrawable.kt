/*
 * Draws a bag or cart icon with an optional round count badge near its top-right corner, as a
 * Drawable that wraps a second Drawable. The init block picks the wrapped icon once, from the
 * starting count and the application flag, and sets up the paints and pixel paddings that draw
 * reads later. Nearly every Drawable call is forwarded to the wrapped icon, including bounds,
 * state, filters, alpha, visibility and scheduling, so these calls never touch the badge paints.
 * draw reads cartCount every time, but the icon is not chosen again when cartCount changes.
 */
package com.dortavan.common.base.toolbar

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import com.lornelio.ruelala.core.util.Conversions
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.helpers.FontTypeHelper
import com.dortavan.common.util.PixelUtil

import org.xmlpull.v1.XmlPullParser

open class BagDrawable(context: Context, var cartCount: Int) : Drawable() {
  /**
   * Add extra space on the circle
   */
  protected open fun getCircleInnerPadding(): Int {
    // Init reads this value to size the badge, so an override changes innerPadding. Init calls it
    // only after circleInnerPadding is assigned, so the base class returns 6 and not 0.
    return circleInnerPadding
  }

  // Padding from edge
  private var topPadding: Int
  private var rightPadding: Int

  // Padding for circle content
  private var innerPadding: Int

  private var extraPaddingHorizontal: Int

  protected var countCirclePaint: Paint

  protected var countPaint: Paint

  protected var bagIcon: Drawable

  private val resources: Resources

  private val circleInnerPadding: Int

  /**
   * Adds extraPaddingHorizontal on both sides of the icon, which matches the inset that the
   * four-argument setBounds applies.
   */
  override fun getIntrinsicWidth(): Int {
    return bagIcon.intrinsicWidth + extraPaddingHorizontal * 2
  }

  override fun getIntrinsicHeight(): Int {
    return bagIcon.intrinsicHeight
  }

  override fun draw(canvas: Canvas) {
    bagIcon.draw(canvas)

    // When the count is zero or negative, only the icon is drawn.
    if (cartCount > 0) {
      // A count of 100 or more shows "++", so the badge text never goes past two characters.
      val cartCountText: String = if (cartCount < 100) {
        Integer.toString(cartCount)
      } else {
        "++"
      }
      val cartCountWidth: Float = countPaint.measureText(cartCountText)
      // Scales the fixed offsets below so that they equal their raw pixel values at density 3. At
      // density 2, each offset is two thirds of that value.
      val multiplier: Float = resources.displayMetrics.density / 3

      // Counts of 10 and more get a smaller circle
      val countOffset: Int = if (cartCount >= 10) {
        4
      } else {
        0
      }
      // circleWidth is used as the radius. For example, text 20 px wide with innerPadding 18 gives
      // 10 + 18 = 28, and a count of 12 subtracts 4, giving 24.
      val circleWidth: Int = (cartCountWidth / 2 + innerPadding).toInt() - countOffset

      //position
      val posX = intrinsicWidth - rightPadding - circleWidth + (20 * multiplier).toInt() +
              (if (cartCount >= 10) (8 * multiplier).toInt() else 0)
      // Take multiplier 1, intrinsic width 72, zero paddings and radius 24 for a count of 12. Then
      // posX above is 72 - 0 - 24 + 20 + 8 = 76, and posY is 0 + 24 - 0 - 7 = 17.
      val posY = topPadding + circleWidth - (CIRCLE_PADDING_TOP_DP * multiplier).toInt() -
              (if (cartCount >= 10) (7 * multiplier).toInt() else 0)

      canvas.drawCircle(
              posX.toFloat(),
              posY.toFloat(),
              circleWidth.toFloat(),
              countCirclePaint)
      // Subtracting half the text width centres the text horizontally. Subtracting the mean of
      // descent and the negative ascent moves the baseline so the glyphs centre vertically on
      // posY.
      canvas.drawText(
              cartCountText,
              (posX - (cartCountWidth / 2).toInt()).toFloat(),
              (posY - ((countPaint.descent() + countPaint.ascent()) / 2).toInt()).toFloat(),
              countPaint)
    }
  }

  /**
   * Filters and alpha reach only the icon, so the badge keeps its white text and bag_color fill.
   */
  override fun setColorFilter(cf: ColorFilter?) {
    bagIcon.colorFilter = cf

  }

  override fun setAlpha(alpha: Int) {
    bagIcon.alpha = alpha
  }

  override fun getOpacity(): Int {
    return bagIcon.opacity
  }

  override fun clearColorFilter() {
    bagIcon.clearColorFilter()
  }

  override fun getCallback(): Callback? {
    return super.getCallback()
  }

  override fun getChangingConfigurations(): Int {
    return bagIcon.changingConfigurations
  }

  /**
   * Because this returns no constant state, callers cannot recreate this drawable through a
   * ConstantState.
   */
  override fun getConstantState(): ConstantState? {
    return null
  }

  override fun getCurrent(): Drawable {
    return bagIcon.current
  }

  override fun getMinimumHeight(): Int {
    return bagIcon.minimumHeight
  }

  override fun getMinimumWidth(): Int {
    return bagIcon.minimumWidth
  }

  override fun getPadding(padding: Rect): Boolean {
    return bagIcon.getPadding(padding)
  }

  override fun getState(): IntArray {
    return bagIcon.state
  }

  override fun getTransparentRegion(): Region? {
    return bagIcon.transparentRegion
  }

  override fun inflate(r: Resources, parser: XmlPullParser, attrs: AttributeSet) {
    bagIcon.inflate(r, parser, attrs)
  }

  override fun invalidateSelf() {
    super.invalidateSelf()
  }

  override fun isStateful(): Boolean {
    return bagIcon.isStateful
  }

  override fun jumpToCurrentState() {
    bagIcon.jumpToCurrentState()
  }

  /**
   * Replaces the icon with its mutated instance, so later state or filter changes do not spread to
   * other drawables loaded from the same resource. It returns this so that the wrapper stays the
   * drawable in use.
   */
  override fun mutate(): Drawable {
    bagIcon = bagIcon.mutate()
    return this
  }

  override fun scheduleSelf(what: Runnable, time: Long) {
    bagIcon.scheduleSelf(what, time)
  }

  /**
   * The icon gets these bounds narrowed by extraPaddingHorizontal on each side, which reverses the
   * extra width that getIntrinsicWidth reports.
   */
  override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
    super.setBounds(left, top, right, bottom)
    bagIcon.setBounds(left + extraPaddingHorizontal, top, right - extraPaddingHorizontal, bottom)
  }

  override fun setBounds(bounds: Rect) {
    super.setBounds(bounds)
    // Edits the caller's Rect in place and then gives that same object to the icon. Left moves
    // right by extra minus padding, and right moves left by extra plus padding. With both values
    // at 0, the rect stays unchanged.
    val extra = extraPaddingHorizontal
    val padding = rightPadding
    // apply to expand to another side
    bounds.left += extra - padding
    bounds.right -= extra + padding
    bagIcon.bounds = bounds
  }

  override fun setChangingConfigurations(configs: Int) {
    bagIcon.changingConfigurations = configs
  }

  override fun setColorFilter(color: Int, mode: PorterDuff.Mode) {
    bagIcon.setColorFilter(color, mode)
  }

  override fun setFilterBitmap(filter: Boolean) {
    bagIcon.isFilterBitmap = filter
  }

  override fun setState(stateSet: IntArray): Boolean {
    return bagIcon.setState(stateSet)
  }

  override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
    return bagIcon.setVisible(visible, restart)
  }

  override fun unscheduleSelf(what: Runnable) {
    bagIcon.unscheduleSelf(what)
  }

  companion object {

    /**
     * All three padding constants are 0. As a result, topPadding, rightPadding and
     * extraPaddingHorizontal are 0, and the badge position depends only on the radius and the
     * multiplier offsets.
     */
    private const val CIRCLE_PADDING_TOP_DP = 0

    private const val CIRCLE_PADDING_RIGHT_DP = 0

    private const val EXTRA_PADDING_HORIZONTAL_DP = 0

    private const val COUNT_TEXT_SIZE_SP = 11f
  }

  init {
    resources = context.resources

    // This must be assigned before getCircleInnerPadding is called below, because that call reads
    // it.
    circleInnerPadding = 6

    // When isRuelalaApp is true, a zero count gets the empty bag and any other count gets the full
    // bag. Otherwise the shopping cart icon is used. The !! throws if a drawable cannot be loaded.
    bagIcon = if (cartCount == 0 && BaseApplication.getInstance().isRuelalaApp) {
      ResourcesCompat.getDrawable(resources, R.drawable.ic_bag_empty, null)!!
    } else {
      if (BaseApplication.getInstance().isRuelalaApp) ResourcesCompat.getDrawable(resources, R.drawable.ic_bag_full, null)!!
      else ResourcesCompat.getDrawable(resources, R.drawable.ic_shopping_cart, null)!!
    }

    // The count text is white, fake-bold and anti-aliased, at 11 sp converted to pixels.
    countPaint = Paint().apply {
      color = Color.WHITE
      textSize = PixelUtil.convertSpToPixels(COUNT_TEXT_SIZE_SP, context)
      typeface = FontTypeHelper.getNunitoSansTypeFace(context, FontTypeHelper.FontStyle.REGULAR)
      isFakeBoldText = true
      isAntiAlias = true
    }

    // Fills the badge circle behind the count with bag_color.
    countCirclePaint = Paint().apply {
      color = ResourcesCompat.getColor(resources, R.color.bag_color, null)
      isAntiAlias = true
    }

    topPadding = Conversions.getPixelsForDP(resources, CIRCLE_PADDING_TOP_DP)

    rightPadding = Conversions.getPixelsForDP(resources, CIRCLE_PADDING_RIGHT_DP)

    // Goes through the open getter, so any value a subclass supplies is converted to pixels here.
    innerPadding = Conversions.getPixelsForDP(resources, getCircleInnerPadding())

    extraPaddingHorizontal = Conversions.getPixelsForDP(resources, EXTRA_PADDING_HORIZONTAL_DP)
  }
}
