/*
 * Holds one product as Gson reads it from JSON and turns its raw fields into values for display:
 * prices, sizes, colors, images, Afterpay data and share texts. Most derived values are recomputed
 * on every read. The return and shipping program maps are the exception: each is built once from
 * its list and then cached. update() copies a more detailed copy of the product into this one and
 * flags it, and getAltProductDetailImageUrls is the only code that sets the share image URL, so
 * getShareImageUrl returns null until that method has run for a color with images. The share
 * methods read the API path and app name from the RequestStore singleton.
 */
package com.lanvolix.ruelala.data.model.product

import android.content.Context
import android.text.TextUtils
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.lornelio.data.R
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lornelio.ruelala.core.money.CurrencyRange
import com.lornelio.ruelala.core.money.adapter.CurrencyAmountTypeAdapter
import com.lornelio.ruelala.core.util.ListUtil
import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.model.gfh.GFHInfo
import com.lanvolix.ruelala.data.model.offer.AfterpayData
import com.lanvolix.ruelala.data.model.share.Sharable
import com.lanvolix.ruelala.data.remote.RequestStore

/**
 * As a data class, equals, hashCode, copy and toString use only these constructor properties. Body
 * properties such as eventId, sizeChart, referrer and shortDescription are left out, and because
 * every property is a var, the hashCode changes when a field is changed.
 */
data class RGGProduct(
    var id: String,
    var boutiqueId: String? = null,
    var name: String? = null,
    var displayName: String? = null,
    var endDate: Long? = null,
    var insertDate: Long? = null,
    var recentlyViewedImageRef: String? = null,
    var availableForInternationalUsers: Boolean = false,
    @SerializedName("backOrderEnabled") var isBackOrderEnabled: Boolean = false,
    var gfhInfo: GFHInfo? = null,
    var parentPage: String? = null,
    var isFinalSale: Boolean = false,
    var msrp: CurrencyRange? = null,
    var listPrice: CurrencyRange? = null,
    var maxPerCart: Int = 0,
    @SerializedName("type") var itemType: String? = null,
    var businessId: String? = null,
    var showMsrp: Boolean = false,
    var showLowInventoryWarning: Boolean = false,
    var hasMultipleColors: Boolean = false,
    var groupId: String? = null,
    var brand: String? = null,
    var division: List<String>? = null,
    @SerializedName("class") var className: String? = null,
    var subClass: String? = null,
    var showPercentOff: Boolean = false,
    var percentOff: Int = 0,
    var showValueSavings: Boolean = false,
    @JsonAdapter(CurrencyAmountTypeAdapter::class) var valueSavings: CurrencyAmount? = null,
    var skus: List<Sku>? = null,
    var locations: List<Location>? = null,
    var callouts: List<Callout>? = null,
    var groupBusinessId: String? = null,
    @SerializedName(value = "totalInventory", alternate = ["inventory"]) var totalInventory: Int = 0,
    var boutiqueBusinessId: String? = null,
    var attributes: ProductAttributes? = null,
    var shippingMessage: String? = null,
    var internationalShippingMessage: String? = null,
    var returnMessage: String? = null,
    var internationalReturnMessage: String? = null,
    var shippingInformation: List<ProgramInformation>? = null,
    var returnsInformation: List<ProgramInformation>? = null,
    var imageUrls: ImageUrls? = null,
    var afterpay: AfterpayData? = null,
    var similarProducts: List<SmallProduct>? = null,
    var selectedSku: Sku? = null,
    var isTodaysFixProduct: Boolean? = false
) : Sharable {

    var eventId: Long? = null
    var sizeChart = ""

    // Adds the https: scheme to the stored image url
    private var shareImageUrl: String? = null
        get() = if (TextUtils.isEmpty(field)) null else "https:$field"
    // Stored as given. The getter removes newlines, and update() copies through that getter, so a
    // description copied in by update() never holds a newline.
    private var shortDescription: String = ""
    var referrer: String = ""
    var preferredColor: String? = null
    var preferredSize: String? = null
    var highRes = false
    // Set to true only at the end of update(). It stays false if update() never runs or stops on a
    // NullPointerException.
    var isUpdatedWithDetails = false

    // This cache and the shipping one below are filled lazily by their getters. A map passed to
    // the setter replaces the list-derived content.
    private var returnInformationMap: MutableMap<ProgramInformationType, ProgramInformation>? = null
    private var shippingInformationMap: MutableMap<ProgramInformationType, ProgramInformation>? = null

    fun setReturnInformationMap(returnInformationMap: MutableMap<ProgramInformationType, ProgramInformation>?) {
        this.returnInformationMap = returnInformationMap
    }

    // The map is built from returnsInformation only while no map is cached. If the list is null
    // and nothing is cached, a new empty map is returned each time and nothing is stored.
    fun getReturnInformationMap(): Map<ProgramInformationType, ProgramInformation> {
        if (returnsInformation != null && returnInformationMap == null) {
            // The field must be assigned before the loop. The nested getter call then sees a
            // non-null field and returns this same HashMap instead of starting a new fill. Two
            // entries with the same programType leave the later one in the map.
            returnInformationMap = HashMap()
            returnsInformation!!.asSequence().forEach { info -> (getReturnInformationMap() as HashMap<ProgramInformationType, ProgramInformation>)[info.programType] = info }
        }

        return returnInformationMap ?: HashMap()
    }

    fun setShippingInformationMap(shippingInformationMap: MutableMap<ProgramInformationType, ProgramInformation>?) {
        this.shippingInformationMap = shippingInformationMap
    }

    // Works the same way as getReturnInformationMap, but for shippingInformation and its own
    // cache.
    fun getShippingInformationMap(): Map<ProgramInformationType, ProgramInformation> {
        if (shippingInformation != null && shippingInformationMap == null) {
            shippingInformationMap = HashMap()
            shippingInformation!!.asSequence().forEach { info -> (getShippingInformationMap() as HashMap<ProgramInformationType, ProgramInformation>)[info.programType] = info }
        }

        return shippingInformationMap ?: HashMap()
    }

    val isExperience: Boolean
        get() = "experience".equals(itemType, ignoreCase = true)

    // Guaranteed delivery
    val isGuaranteedDelivery: Boolean
        get() = gfhInfo?.showInfo ?: false


    // Only an exact count of 0 counts as sold out. The count comes from either the
    // "totalInventory" or the "inventory" JSON key.
    val isSoldOut: Boolean get() {
        return (totalInventory == 0)
    }

    // Compares each sku's color with the first sku's color, ignoring case, and returns true on the
    // first difference. For example, "Red" and "RED" match, but "Red" and a null color do not. If
    // no sku differs, or the first color is null, it falls back to the hasMultipleColors flag.
    fun hasMoreColors(): Boolean {
        skus?.let { skuList ->
            if (skuList.size > 0 && skuList[0].color != null) {
                val defaultColor: String? = skuList[0].color
                skuList.forEach {
                    if (!defaultColor!!.equals(it.color, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return hasMultipleColors
    }

    // Builds a new list on each read and skips sizes whose displayValue is null or empty.
    // hasSizeOptions depends on this count.
    val sizes: MutableList<String> get() {
        val sizes: MutableList<String> = ArrayList()
        if (attributes != null && !ListUtil.isNullOrEmpty(attributes!!.sizes)) {
            attributes!!.sizes.forEach {
                if (!TextUtils.isEmpty(it.displayValue)) {
                    sizes.add(it.displayValue!!)
                }
            }
        }
        return sizes
    }

    // Like sizes, but for colors. hasColorOptions depends on this count.
    val colors: MutableList<String> get() {
        val colors: MutableList<String> =  ArrayList()
        if (attributes != null && !ListUtil.isNullOrEmpty(attributes!!.colors)) {
            attributes!!.colors.forEach {
                if (!TextUtils.isEmpty(it.displayValue)) {
                    colors.add(it.displayValue!!)
                }
            }
        }
        return colors
    }

    // Returns "" when showMsrp is false, but null when showMsrp is true and msrp is null. The
    // NoCents and carousel variants below turn that null into "".
    val displayedMsrp: String?
        get() {
            return if (showMsrp) msrp?.convertedString() else ""
        }

    fun getDisplayedMsrpNoCents(context: Context): String {
        return if (showMsrp) msrp?.convertedStringNoCents(context) ?: "" else ""
    }

    fun getCarouselDisplayedMsrp(context: Context): String {
        return if (showMsrp) msrp?.shortConvertedString(context) ?: "" else ""
    }

    val displayedSalePrice: String?
        get() {
            return listPrice?.convertedString()
        }

    // A null context always gives "". The short variant below behaves the same way.
    fun getDisplayedSalePriceNoCents(context: Context?): String {
        return if (context != null) listPrice?.convertedStringNoCents(context) ?: "" else ""
    }

    fun getShortDisplayedSalePrice(context: Context?): String {
        return if (context != null) listPrice?.shortConvertedString(context) ?: "" else ""
    }

    // Matches displayValue exactly, with case counting, and returns the swatch of the first match.
    // It returns null if no color matches or swatchColor is empty.
    fun getSwatchImageUrlForColor(swatchColor: String): String? {
        if (attributes?.colors != null && !TextUtils.isEmpty(swatchColor)) {
            for (color in attributes!!.colors) {
                if (color?.displayValue != null && color.displayValue == swatchColor) {
                    return color.swatch
                }
            }
        }
        return null
    }

    fun setShortDescription(shortDescription: String) {
        this.shortDescription = shortDescription
    }

    fun getShortDescription(): String {
        return shortDescription.replace("\n", "")
    }

    // Returns -1 for every context.
    override fun getShareImageDrawableId(context: Context?): Int {
        return -1
    }

    override fun getShareImageUrl(context: Context?): String? {
        return shareImageUrl
    }

    override fun getShareName(context: Context?): String? {
        return name
    }

    override fun getShareDescription(context: Context): String {
        return String.format(context.getString(R.string.share_description_product), name)
    }

    override fun getShareLink(context: Context, acquisitionId: String?, memberAlias: String?): String {
        val apiPath = String.format("https://%s", RequestStore.getInstance().apiPath)
        return if (!TextUtils.isEmpty(acquisitionId) && !TextUtils.isEmpty(memberAlias)) {
            context.getString(R.string.share_link_url_member_aid, apiPath, refEventId, id, acquisitionId, memberAlias)
        } else if (!TextUtils.isEmpty(acquisitionId)) {
            context.getString(R.string.share_link_url_aid, apiPath, refEventId, id, acquisitionId)
        } else if (!TextUtils.isEmpty(memberAlias)) {
            context.getString(R.string.share_link_url_member, apiPath, refEventId, id, memberAlias)
        } else {
            ""
        }
    }

    override fun getShareTweet(context: Context, acquisitionId: String?, memberAlias: String?): String {
        // The tweet, text, email body and Google Plus bodies all embed getShareLink. So when
        // neither an acquisition id nor a member alias is given, they hold an empty link.
        return String.format(context.getString(R.string.share_tweet_product), name, getShareLink(context, acquisitionId, memberAlias))
    }

    override fun getShareTxt(context: Context, acquisitionId: String?, memberAlias: String?): String {
        return String.format(context.getString(R.string.share_text_product), name, RequestStore.getInstance().appName, getShareLink(context, acquisitionId, memberAlias))
    }

    override fun getShareEmailSubject(context: Context): String {
        return context.getString(R.string.share_email_subject_product, RequestStore.getInstance().appName)
    }

    override fun getShareEmailBody(context: Context, acquisitionId: String?, memberAlias: String?): String {
        return String.format(context.getString(R.string.share_email_body_product), name, getShareLink(context, acquisitionId, memberAlias))
    }

    override fun getShareGooglePlusBody(context: Context, acquisitionId: String?, memberAlias: String?): String {
        return String.format(context.getString(R.string.share_google_plus_body_product), name, getShareLink(context, acquisitionId, memberAlias))
    }

    // A null argument changes nothing. Fields that are not listed here keep their values,
    // including endDate, imageUrls, selectedSku, eventId, referrer and the preferred color and
    // size. The cached program-information maps are also left as they are.
    fun update(updatedProduct: RGGProduct?) {
        if (updatedProduct == null) {
            return
        }
        // If a NullPointerException is thrown partway through, the fields assigned before it stay
        // changed, and isUpdatedWithDetails stays false because it is set last.
        try {
            isBackOrderEnabled = updatedProduct.isBackOrderEnabled
            parentPage = updatedProduct.parentPage
            gfhInfo = updatedProduct.gfhInfo
            shortDescription = updatedProduct.getShortDescription()
            id = updatedProduct.id
            isFinalSale = updatedProduct.isFinalSale
            boutiqueId = updatedProduct.boutiqueId
            msrp = updatedProduct.msrp
            sizeChart = updatedProduct.sizeChart
            maxPerCart = updatedProduct.maxPerCart
            itemType = updatedProduct.itemType
            listPrice = updatedProduct.listPrice
            businessId = updatedProduct.businessId
            showMsrp = updatedProduct.showMsrp
            showLowInventoryWarning = updatedProduct.showLowInventoryWarning
            groupId = updatedProduct.groupId
            brand = updatedProduct.brand
            division = updatedProduct.division
            className = updatedProduct.className
            subClass = updatedProduct.subClass
            skus = updatedProduct.skus
            groupBusinessId = updatedProduct.groupBusinessId
            totalInventory = updatedProduct.totalInventory
            name = updatedProduct.name
            displayName = updatedProduct.displayName
            boutiqueBusinessId = updatedProduct.boutiqueBusinessId
            attributes = updatedProduct.attributes
            shippingMessage = updatedProduct.shippingMessage
            internationalShippingMessage = updatedProduct.internationalShippingMessage
            returnMessage = updatedProduct.returnMessage
            internationalReturnMessage = updatedProduct.internationalReturnMessage
            locations = updatedProduct.locations
            availableForInternationalUsers = updatedProduct.availableForInternationalUsers
            showPercentOff = updatedProduct.showPercentOff
            percentOff = updatedProduct.percentOff
            showValueSavings = updatedProduct.showValueSavings
            valueSavings = updatedProduct.valueSavings
            afterpay = updatedProduct.afterpay
            callouts = updatedProduct.callouts
            shippingInformation = updatedProduct.shippingInformation
            returnsInformation = updatedProduct.returnsInformation
            internationalReturnMessage = updatedProduct.internationalReturnMessage
            isUpdatedWithDetails = true
        } catch (e: NullPointerException) {
            LogSafe.e(TAG, "Unable to update product", e)
        }
    }

    val description: String
        get() {
            // The span wraps the text on each read; shortDescription itself stays plain.
            return "<span class=\"Body2_Normal\">${getShortDescription()}</span>"
        }

    // Parses boutiqueId as a Long for the share links. For example, "12345" gives 12345, while
    // "abc" or a null boutiqueId gives null, which is passed to the link template as it is.
    private val refEventId: Long?
        get() =  boutiqueId?.toLongOrNull()

    // Rebuilt on each read. If two callouts share a calloutType, the later one in the list wins.
    val calloutMap: Map<Callout.CalloutType, Callout>
        get() {
            val map = HashMap<Callout.CalloutType, Callout>()
            callouts?.let {
                for (callout in it) {
                    map[callout.calloutType] = callout
                }
            }
            return map
        }

    // getColor falls back to the first valid color, so this returns null only when no color can be
    // chosen at all.
    fun getAltProductDetailImageUrls(selectedColor: String?): List<String>? {
        val color = getColor(selectedColor)
        var images: List<String>? = null

        if (color != null) {
            images = color.imagesTabletHiRes
            // This has a side effect: the first hi-res image of the chosen color, if it has one,
            // becomes the URL returned by getShareImageUrl.
            images.firstOrNull()?.let { shareImageUrl = it }
        }

        return images
    }

    // Returns the first hi-res tablet image of the matching or fallback color, or null if that
    // color has no such images.
    fun getProductListImageUrl(selectedColor: String?): String? {
        getColor(selectedColor)?.let {
            if (it.imagesTabletHiRes.isNotEmpty()) {
                return it.imagesTabletHiRes[0]
            }
        }
        return null
    }

    // Empty when imageUrls is null. Otherwise it holds the mobile list image first, then the
    // high-res alternate image if one is present.
    val productListAdapterImages: List<String> get() {
        return mutableListOf<String>().apply {
            imageUrls?.let { images ->
                add(images.productListMobile)
                images.productListMobileHighResAlt?.let { add(it)} }
        }
    }

    // An empty or null key, or a key that no color's displayValue matches exactly, falls through
    // to getFirstValidColor.
    fun getColor(colorKey: String?): Color? {
        if (!TextUtils.isEmpty(colorKey)) {
            attributes?.let { attrs ->
                attrs.colors.forEach {
                    if (it?.displayValue != null && it.displayValue == colorKey) {
                        return it
                    }
                }
            }
        }
        return getFirstValidColor()
    }

    // Returns the first color with a non-null displayValue. Failing that, it accepts a lone color
    // only if all five of its image lists are non-empty, and otherwise returns null.
    private fun getFirstValidColor(): Color? {
        attributes?.let { attrs ->
            val colorList = attrs.colors
            if (colorList.isNotEmpty()) {
                colorList.forEach {
                    if (it?.displayValue != null) {
                        return it
                    }
                }

                // fall back to a single color without a display value
                // when it has every image set
                if (colorList.size == 1 &&
                    colorList[0].imagesTabletHiRes.isNotEmpty() &&
                    colorList[0].imagesTablet.isNotEmpty() &&
                    colorList[0].imagesAlt.isNotEmpty() &&
                    colorList[0].imagesDetail.isNotEmpty() &&
                    colorList[0].imagesZoom.isNotEmpty()
                ) {
                    return colorList[0]
                }

            }
        }
        return null
    }

    // Only skus with positive inventory are included, in sku order. A sku without an experience
    // name adds a null entry.
    val experienceNames: List<String?>
        get() {
            val names = ArrayList<String?>()
            skus?.asSequence()
                ?.filter { it.inventory > 0 }
                ?.forEach{ names.add(it.experienceName)}
            return names
        }

    // Returns the first sku whose skuContextId matches exactly, or null if none does.
    fun getSkuByContextId(skuContextId: String): Sku? {
        skus?.forEach {
            if (it.skuContextId == skuContextId) {
                return it
            }
        }
        return null
    }

    // Returns the first entry, or null when the list is null or empty.
    val location: Location?
        get() {
            return if (locations.isNullOrEmpty()) null else locations?.get(0)
        }


    // Uses the selected sku's sizes when both the sku and its sizes are non-null. Otherwise it
    // joins all skus' sizes in order, keeping duplicates. It returns null only when that fallback
    // also has no skus.
    fun getAvailableSizes(): List<String>? {
        return selectedSku?.sizes ?: skus?.flatMap { it.sizes ?: listOf() }
    }

    // Returns Afterpay data only for a single price, where listPrice min equals max. Price ranges
    // give null. The selected sku's data is preferred, with the product's data as the fallback.
    fun getAfterpayDetails(): AfterpayData? {
        return if (listPrice != null && listPrice?.min == listPrice?.max) {
            if (selectedSku == null) {
                afterpay
            } else {
                selectedSku?.afterpay ?: afterpay
            }
        } else null
    }

    // The selectedSku parameter hides the property of the same name. Nothing is returned unless
    // the product's afterpay is available, the product is not sold out and it is not an
    // experience. With no sku given, the product-level data is returned.
    fun getAfterpayInfo(selectedSku: Sku?): AfterpayData? {
        var afterpayData: AfterpayData? = null
        if (afterpay?.available == true && !isSoldOut && !isExperience) {
            if (selectedSku != null) {
                val userPrice = selectedSku.price?.toUserCurrency()
                // A missing sku price gives 0 cents, which is below the range, so the result is
                // null. For example, 2999 cents gives null, while 3000 cents with stock gives the
                // sku's afterpay.
                val amount = userPrice?.cents ?: 0L

                // Show Afterpay when sku is in price range: ($30.00-$2000.00) and inventory > 0
                afterpayData = if (amount in 3000L..200000L && selectedSku.inventory > 0) selectedSku.afterpay else null
            } else {
                afterpayData = afterpay
            }
        }
        return afterpayData
    }

    // True only when inventory is exactly 0 and back ordering is enabled.
    val isStillWantItState: Boolean
        get() = isSoldOut && isBackOrderEnabled

    fun hasColorOptions(): Boolean = colors.size > 1

    fun hasSizeOptions(): Boolean = sizes.size > 1

    companion object {
        /**
         * Used as the log tag when update() catches a NullPointerException.
         */
        private val TAG = RGGProduct::class.java.canonicalName
    }
}
