/*
 * A LinearLayout that inflates an address entry layout bound to an AddressViewModel and connects
 * its fields' focus and text events to that view model. Focus changes on each field are reported
 * to the view model. A five-character ZIP code with an empty state or city asks the view model to
 * look them up through a Geocoder. The view model's nextFocusedField and isStateAndCityFetched
 * LiveData move focus back in the view. Observers are tied to the host activity's lifecycle and
 * are removed either when the activity is destroyed or when this view leaves the window.
 */
package com.dortavan.common.address

import android.content.Context
import android.location.Geocoder
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.lanvolix.ruelala.data.model.address.AddressFieldType
import com.lornelio.ruelala.core.extensions.placeCursorToEnd
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.AddressViewLayoutBinding
import com.dortavan.common.util.InjectorUtils

import dagger.hilt.android.internal.managers.ViewComponentManager

import java.lang.ref.WeakReference

class AddressForm : LinearLayout {
    var listener: AddressFormListener?
        get() = weakListener?.get()
        set(newListener) {
            // Only a WeakReference is kept, so this view does not keep the listener alive; the
            // getter returns null once it is collected or cleared.
            weakListener = newListener?.let { WeakReference(it) }
        }

    var viewModel: AddressViewModel? = null
    private var weakListener: WeakReference<AddressFormListener>? = null
    private lateinit var destroyObserver: LifecycleEventObserver
    private lateinit var binding: AddressViewLayoutBinding
    private val geoCoder: Geocoder by lazy { Geocoder(context) }
    /**
     * Construction requires a Hilt FragmentContextWrapper whose base context is a
     * FragmentActivity; any other context makes these casts throw ClassCastException.
     */
    val activity: FragmentActivity = (context as ViewComponentManager.FragmentContextWrapper).baseContext as FragmentActivity

    private val nextFocusObserver = Observer<AddressFieldType> { field ->
        when (field) {
            AddressFieldType.FirstName -> {
                binding.firstNameEditText.requestFocus()
            }
            AddressFieldType.LastName -> {
                binding.lastNameEditText.requestFocus()
            }
            AddressFieldType.AddressLine2 -> {
                binding.aptEditText.requestFocus()
            }
            AddressFieldType.PhoneNumber -> {
                binding.phoneNumberEditText.requestFocus()
            }
            else -> {
                binding.addressLine1EditText.requestFocus()
                binding.addressLine1EditText.placeCursorToEnd()
            }
        }
        return@Observer
    }

    /**
     * Once the view model reports state and city as fetched, focus jumps past them to the phone
     * number.
     */
    private val stateCityFetchedObserver = Observer<Boolean> { fetched ->
        if (fetched) {
            binding.phoneNumberEditText.requestFocus()
        }
    }

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context, attrs)
    }

    /**
     * The binding must exist before initializeListeners and the observers run, because both
     * dereference it.
     */
    private fun initialize(context: Context, attrs: AttributeSet?) {
        // Stays false when there are no XML attributes, as with the single-argument constructor.
        var isBillingAddress = false

        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.AddressForm, 0, 0)
            isBillingAddress = ta.getBoolean(R.styleable.AddressForm_isBillingAddress, false)
            ta.recycle()
        }

        // A missing member gives an empty address list rather than null.
        val addressList = BaseApplication.member?.addressList ?: listOf()
        viewModel = InjectorUtils.providesAddressViewModel(context, isBillingAddress, addressList)

        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate<AddressViewLayoutBinding>(
                layoutInflater,
                R.layout.address_view_layout,
                this,
                true
        ).apply {
            this.viewmodel = viewModel
            // The activity is the lifecycle owner so that LiveData used in the layout's bindings
            // updates the fields.
            this.lifecycleOwner = activity
        }

        initializeListeners()

        // Removes itself after cleanup, so the activity's lifecycle no longer references this
        // view.
        destroyObserver = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cleanupObservers()
                    activity.lifecycle.removeObserver(this)
                }
            }
        }
        activity.lifecycle.addObserver(destroyObserver)

        // Observing with the activity as owner keeps these observers for the activity's whole
        // life, which is why cleanupObservers also runs on detach.
        viewModel?.nextFocusedField?.observe(activity, nextFocusObserver)
        viewModel?.isStateAndCityFetched
                ?.observe(activity, stateCityFetchedObserver)
    }

    private fun initializeListeners() {
        binding.firstNameEditText.onFocusChangeListener = generateFocusChangeListener(AddressFieldType.FirstName)
        binding.lastNameEditText.onFocusChangeListener = generateFocusChangeListener(AddressFieldType.LastName)
        binding.addressLine1EditText.onFocusChangeListener = generateFocusChangeListener(AddressFieldType.AddressLine1)
        binding.aptEditText.onFocusChangeListener = generateFocusChangeListener(AddressFieldType.AddressLine2)
        binding.zipCodeEditText.onFocusChangeListener = generateFocusChangeListener(AddressFieldType.PostalCode)
        binding.stateEditText.onFocusChangeListener = generateFocusChangeListener(AddressFieldType.State)
        binding.cityEditText.onFocusChangeListener = generateFocusChangeListener(AddressFieldType.City)
        binding.phoneNumberEditText.onFocusChangeListener = generateFocusChangeListener(AddressFieldType.PhoneNumber)

        // Formats the phone number as the user types.
        binding.phoneNumberEditText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.zipCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The hasFocus check limits this to changes made while the ZIP field is focused.
                if (binding.zipCodeEditText.hasFocus()) {
                    // A complete ZIP code fills in a missing state or city and moves focus on
                    if (binding.zipCodeEditText.length() == 5 &&
                            (binding.stateEditText.text?.isEmpty() == true || binding.cityEditText.text?.isEmpty() == true)) {
                        viewModel?.getStateAndCity(geoCoder)

                        val nextFocus = binding.zipCodeEditText.focusSearch(FOCUS_RIGHT)
                        nextFocus?.requestFocus()
                    }
                }
            }


            override fun afterTextChanged(s: Editable?) {}

        })

        binding.stateEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (binding.stateEditText.hasFocus()) {
                    // When the state reaches two characters, focus moves down to the next field.
                    if (binding.stateEditText.length() == 2) {
                        val nextFocus = binding.stateEditText.focusSearch(FOCUS_DOWN)
                        nextFocus?.requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(p0: Editable?) {}
        })
    }

    private fun generateFocusChangeListener(fieldType: AddressFieldType) = OnFocusChangeListener { _, hasFocus ->
        viewModel?.fieldFocusChanged(fieldType, hasFocus)

        if (fieldType == AddressFieldType.AddressLine1 && hasFocus) {
            if (binding.addressLine1EditText.text?.isEmpty() == true) {
                val enabled = BaseApplication.instance.store.autocompleteEnabled
                if (enabled) {
                    listener?.startPlaceAutocompleteActivity()
                }
            }
        }
    }

    /**
     * Runs on detach and again on activity destroy if that observer is still registered.
     */
    private fun cleanupObservers() {
        viewModel?.nextFocusedField?.removeObserver(nextFocusObserver)
        viewModel?.isStateAndCityFetched?.removeObserver(stateCityFetchedObserver)
        listener = null
        weakListener = null

        binding.unbind()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the destroy observer here stops the activity from holding this detached view.
        activity.lifecycle.removeObserver(destroyObserver)
        cleanupObservers()
    }

    interface AddressFormListener {
        fun startPlaceAutocompleteActivity()
    }
}
