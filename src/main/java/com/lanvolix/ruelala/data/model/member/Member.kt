/*
 * Holds the signed-in member's ids, profile, shipping-program status, credit, cart and cached
 * addresses and cards. The companion factories set only the two ids from login, registration or
 * account responses, and update(Account) later fills in profile, credit and shipping program. The
 * address updates either replace the address map or merge into it. Cart, cards and addresses are
 * marked @Transient, so field-based serialization skips them. addressesRetrieved records whether
 * the address map came from a full load, and setAddressListDirty clears both the flag and the map.
 */
package com.lanvolix.ruelala.data.model.member

import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lornelio.ruelala.core.util.TimeUtil
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.cart.LocalCart
import com.lanvolix.ruelala.data.remote.response.GetAccountResponse
import com.lanvolix.ruelala.data.remote.response.LoginResponse
import com.lanvolix.ruelala.data.remote.response.PostAddressesResponse
import com.lanvolix.ruelala.data.remote.response.RegisterResponse

/**
 * id is the value getRue1AppId returns and defaults to 0, while rueTwoId stays null until a
 * response supplies it.
 */
data class Member(
        var id: Long? = 0,
        var rueTwoId: Long? = null,
        private var firstName: String? = null,
        private var lastName: String? = null,
        var email: String? = null,
        var alias: String? = null,
        var shippingProgramType: ShippingProgramType = ShippingProgramType.NONE,
        var isVip: Boolean = false,
        var gender: String? = null,
        var credit: CurrencyAmount? = null,
        var freeShippingTimestamp: Long = 0,
        @Transient
        private val cart: LocalCart = LocalCart(),
        @Transient
        private var creditCardPaymentMethods: LinkedHashMap<Long, CreditCard>? = null,
        @Transient
        private var addresses: LinkedHashMap<String, Address>? = null,
        @Transient
        private var addressesRetrieved: Boolean = false
) {


    companion object {

        /**
         * Copies both ids via update(LoginResponse), and every profile field stays at its default.
         */
        fun newInstance(loginResponse: LoginResponse): Member {
            val member = Member()
            member.update(loginResponse)
            return member
        }

        /**
         * The registration data carries the second id as userId.
         */
        fun newInstance(registerResponse: RegisterResponse): Member {
            val member = Member()
            member.id = registerResponse.data.rue1AppId
            member.rueTwoId = registerResponse.data.userId
            return member
        }
        /**
         * The account data carries the second id as plain id, and its profile fields are not
         * copied here.
         */
        fun newInstance(accountResponse: GetAccountResponse): Member {
            val member = Member()
            member.id = accountResponse.data.rue1AppId
            member.rueTwoId = accountResponse.data.id
            return member
        }
    }

    fun getCart(): LocalCart {
        return cart
    }

    /**
     * Only resets the count that cartCount reports, and nothing else on the cart is touched here.
     */
    fun clearCart() {
        cart.cartCount = 0
    }

    fun getRue1AppId(): Long? {
        return id
    }

    fun getAddresses(): LinkedHashMap<String, Address>? {
        // Lazily creates an empty map so callers get a non-null value, but this does not mark
        // addresses as retrieved.
        if (addresses == null) addresses = LinkedHashMap()
        return addresses
    }

    val isAddressesRetrieved: Boolean get() {
        return addressesRetrieved
    }

    /**
     * True only when the cached map exists and holds at least one address flagged preferred, so a
     * null or empty map gives false.
     */
    val isPreferredAddressRetrieved: Boolean get() {
        addresses?.let {
            if (it.size > 0) {
                for (address in it.values) {
                    if (address.preferred) return true
                }
            }
        }
        return false
    }

    /**
     * Drops the map as well as the flag, so getAddresses returns a fresh empty map until addresses
     * are loaded again.
     */
    fun setAddressListDirty() {
        addressesRetrieved = false
        addresses?.let {
            addresses = null
        }
    }

    /**
     * Snapshot in insertion order, so changing the returned list does not change the map.
     */
    val addressList: List<Address>? get() {
        return getAddresses()?.values?.toList()
    }

    val genderName: String get() {
        // Case-insensitive prefix check: "M" or "Male" gives male and "f" gives female, while
        // null, empty or any other value gives unknown.
        return if (gender.isNullOrEmpty()) "unknown" else if (gender!!.startsWith("m", true)) "male" else if (gender!!.startsWith("f", true)) "female" else "unknown"
    }

    val isRue30: Boolean get() {
        return shippingProgramType == ShippingProgramType.RUE30
    }

    val isRue365: Boolean get() {
        return shippingProgramType == ShippingProgramType.RUE365
    }

    val shippingProgramName: String get() {
        return if (isRue30) "rue30" else if (isRue365) "rue365" else "none"
    }

    fun hasCredit(): Boolean {
        // A null credit counts as no credit.
        credit?.let {
            return it.isPositiveAmount()
        }
        return false
    }

    val cartCount: Int get() {
        return cart.cartCount
    }

    fun getFirstName(): String {
        // Null becomes empty, and the it <= ' ' predicate strips spaces and control characters at
        // both ends.
        return (firstName ?: "").trim { it <= ' ' }
    }

    fun getLastName(): String {
        return (lastName ?: "").trim { it <= ' ' }
    }

    fun getFullName(): String {
        // Both trimmed names must be non-empty, so first "Ann" with an empty last name gives ""
        // rather than "Ann".
        return if (getFirstName().isEmpty() || getLastName().isEmpty()) "" else "${getFirstName()} ${getLastName()}".trim { it <= ' '  }
    }

    // Timestamps are in seconds; 86400 seconds per day
    val freeShippingDaysLeft: Int get() {
        // Despite its name, this holds the remaining seconds, not days.
        val days = (freeShippingTimestamp - TimeUtil.getCurrentTimeSeconds())
        // Whole days left plus one: 90000 s is 1.04 days, truncated to 1 and then 2, while exactly
        // 0 s gives 1 and past expiry gives 0.
        return if (days < 0) 0 else ((days / 86400.0).toInt() + 1)
    }

    fun update(firstName: String?, lastName: String?, email: String?) {
        this.firstName = firstName
        this.lastName = lastName
        this.email = email
    }

    fun setPreferredAddress(preferredAddress: Address) {
        // Replaces the whole map with just this address and leaves addressesRetrieved unchanged.
        addresses = LinkedHashMap()
        addresses?.put(preferredAddress.getAddressId(), preferredAddress)
    }

    fun update(v3AddressList: List<Address>) {
        // The map is rebuilt, so addresses missing from the list are dropped, and for duplicate
        // ids the last entry wins at the first one's position.
        addresses = LinkedHashMap()
        val size = v3AddressList.size
        for (i in 0 until size) {
            val address = v3AddressList[i]
            addresses?.put(address.getAddressId(), address)
        }
        addressesRetrieved = true
    }

    fun update(response: PostAddressesResponse) {
        update(response.data)
    }

    fun update(creditCardAdded: CreditCard) {
        // Cards are keyed by id, so adding a card with an existing id replaces the earlier entry.
        if (creditCardPaymentMethods == null) {
            creditCardPaymentMethods = LinkedHashMap()
        }
        creditCardPaymentMethods?.put(creditCardAdded.getId(), creditCardAdded)
    }

    fun update(addedAddress: Address) {
        if (addresses == null) {
            addresses = LinkedHashMap()
        }
        addresses?.put(addedAddress.getAddressId(), addedAddress)

        // Keeps the new address as the only preferred one by clearing, in place, the flag on every
        // other entry not equal to it.
        if (addedAddress.preferred) {
            addresses?.values?.apply {
                for (address in this) {
                    if (address != addedAddress && address.preferred) {
                        address.preferred = false
                    }
                }
            }
        }
        addressesRetrieved = true
    }

    fun update(loginResponse: LoginResponse) {
        this.id  = loginResponse.data.rue1AppId
        this.rueTwoId = loginResponse.data.userId
    }

    fun update(account: Account) {
        // When rue30 and rue365 both appear, the last match in list order wins along with its
        // expiration date, and unrecognized names leave the previous type and timestamp.
        if (account.shippingPrograms != null && account.shippingPrograms.size > 0) {
            for (program in account.shippingPrograms) {
                if (program.name.equals(ShippingProgramType.RUE30.identifier, true)) {
                    shippingProgramType = ShippingProgramType.RUE30
                    freeShippingTimestamp = program.expirationDate
                } else if (program.name.equals(ShippingProgramType.RUE365.identifier, true)) {
                    shippingProgramType = ShippingProgramType.RUE365
                    freeShippingTimestamp = program.expirationDate
                }
            }
        } else {
            // Only a null or empty program list resets the type, and freeShippingTimestamp keeps
            // its old value.
            shippingProgramType = ShippingProgramType.NONE
        }

        credit = account.creditBalance.copy()

        firstName = account.firstName
        lastName = account.lastName
        gender = account.gender
        email = account.email
        // alias takes the account's purl value.
        alias = account.purl
        isVip = account.isVip
    }

}
