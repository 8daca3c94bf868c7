/*
 * Holds the form state for editing one address: one AddressField per AddressFieldType, plus a
 * preferred flag, all backed by LiveData. Each field is marked required or not. The state, postal
 * code and phone number fields each get an extra validation rule that receives the field itself.
 * getFieldByAddressType maps a type to its field, and update copies an Address into every field
 * and the flag.
 */
package com.dortavan.common.address

import androidx.lifecycle.MutableLiveData
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.model.address.AddressFieldType
import com.dortavan.common.R
import com.dortavan.common.address.validator.PhoneNumberValidationRule
import com.dortavan.common.address.validator.StateValidationRule
import com.dortavan.common.address.validator.ZipcodeValidationRule
import com.dortavan.common.util.getResourceString

class AddressViewData {
    val firstNameField = AddressField(AddressFieldType.FirstName, isRequired = true)
    val lastNameField = AddressField(AddressFieldType.LastName, isRequired = true)
    val addressLine1Field = AddressField(AddressFieldType.AddressLine1, isRequired = true)
    val addressLine2Field = AddressField(AddressFieldType.AddressLine2, isRequired = false)
    val cityField = AddressField(AddressFieldType.City, isRequired = true)
    val stateField = AddressField(AddressFieldType.State, isRequired = true).apply {
        // The rule is given this same field instance through apply.
        validationRules.add(StateValidationRule(this))
    }
    val postalCodeField = AddressField(AddressFieldType.PostalCode, isRequired = true).apply {
        validationRules.add(ZipcodeValidationRule(this))
    }
    /**
     * Only the phone field gets a helper text LiveData, along with a string loaded from resources
     * when this object is built.
     */
    val phoneNumberField =  AddressField(
                                fieldType = AddressFieldType.PhoneNumber,
                                isRequired = true,
                                helperText = MutableLiveData(),
                                helperTextString = getResourceString(R.string.phonenumber_helper_text)
                            ).apply {
        validationRules.add(PhoneNumberValidationRule(this))
    }
    val preferred = MutableLiveData<Boolean>()

    /**
     * The when has no else branch, so every AddressFieldType must map to a field here or the code
     * will not compile.
     */
    fun getFieldByAddressType(fieldType: AddressFieldType) : AddressField {
        return when (fieldType) {
            AddressFieldType.FirstName -> firstNameField
            AddressFieldType.LastName -> lastNameField
            AddressFieldType.AddressLine1 -> addressLine1Field
            AddressFieldType.AddressLine2 -> addressLine2Field
            AddressFieldType.City -> cityField
            AddressFieldType.State -> stateField
            AddressFieldType.PostalCode -> postalCodeField
            AddressFieldType.PhoneNumber -> phoneNumberField
        }
    }

    /**
     * Assigns value directly, so this must run on the main thread; it overwrites all eight fields
     * and preferred at once.
     */
    fun update(address: Address) {
        firstNameField.data.value = address.firstName
        lastNameField.data.value = address.lastName
        addressLine1Field.data.value = address.address1
        addressLine2Field.data.value = address.address2
        cityField.data.value = address.city
        stateField.data.value = address.state
        postalCodeField.data.value = address.postalCode
        phoneNumberField.data.value = address.phoneNumber
        preferred.value = address.preferred
    }
}
