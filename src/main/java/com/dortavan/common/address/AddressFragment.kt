package com.dortavan.common.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.google.android.libraries.places.api.model.Place
import com.google.gson.Gson
import com.lornelio.ruelala.core.event.EventManager
import com.lanvolix.ruelala.data.ApiResult
import com.lanvolix.ruelala.data.model.address.Address
import com.lanvolix.ruelala.data.remote.DataLayerFactory
import com.lanvolix.ruelala.data.remote.response.ErrorResponse
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.base.BasePlaceAutocompleteFragment
import com.dortavan.common.base.toolbar.hideAllMenuItems
import com.dortavan.common.base.toolbar.updateActionBar
import com.dortavan.common.databinding.PageAddressFormBinding
import com.dortavan.common.event.ShippingAddressAddedEvent
import com.dortavan.common.pages.views.AddAddressType
import com.dortavan.common.util.InjectorUtils
import com.dortavan.common.util.SnackbarUtil
import com.dortavan.common.util.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint

/***
 *
 * a generic fragment for adding a new address or editing an existing one through the
 * [AddressForm]; uses an [AddressUpdateType] to choose the title and the api call
 *
 */

@AndroidEntryPoint(BasePlaceAutocompleteFragment::class)
class AddressFragment : Hilt_AddressFragment() {

    private var _binding: PageAddressFormBinding? = null

    private var updateType = AddressUpdateType.Create
    private var existingAddress: Address? = null
    private var addAddressType = AddAddressType.ACCOUNT

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val updateViewModel: AddressUpdateViewModel by viewModels {
        InjectorUtils.providesAddressUpdateViewModelFactory(DataLayerFactory())
    }

    companion object {
        private const val BUNDLE_ADDRESS_JSON_ARG = "bundleAddressJsonString"
        private const val BUNDLE_ADD_ADDRESS_TYPE_ARG = "bundleAddAddressType"

        /**
         * A null address opens the form for a new address; otherwise the address is edited.
         */
        fun newInstance(address: Address?, type: AddAddressType): AddressFragment {
            return AddressFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(BUNDLE_ADD_ADDRESS_TYPE_ARG, type)
                if (address != null) {
                    bundle.putString(BUNDLE_ADDRESS_JSON_ARG, Gson().toJson(address, Address::class.java))
                }
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        arguments?.apply {
            getString(BUNDLE_ADDRESS_JSON_ARG)?.let {
                updateType = AddressUpdateType.Update
                existingAddress = Gson().fromJson(it, Address::class.java)
            }
            (getSerializable(BUNDLE_ADD_ADDRESS_TYPE_ARG) as? AddAddressType)?.let { addAddressType = it }
        }

        _binding = PageAddressFormBinding.inflate(inflater, container, false)
        makeViewTouchOpaque(binding.root)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addressForm.listener = this
        // The form edits a copy, so the original stays as it was until the server accepts the
        // change; a new address starts empty, with its preferred flag settled by the view model.
        binding.addressForm.viewModel?.address = existingAddress?.let { Address(it) } ?: Address()

        binding.addressSaveButton.isEnabled = false
        binding.addressSaveButton.setOnClickListener {
            activity?.let { hideKeyboard(it) }

            // Field-level validation, in case the user saves without leaving a field
            val formViewModel = binding.addressForm.viewModel ?: return@setOnClickListener
            formViewModel.checkFieldValidity()
            if (formViewModel.addressIsValid.value == true) {
                updateViewModel.onAddressSave(formViewModel.address, updateType, existingAddress)
            }
        }

        initializeObservers()
    }

    override fun onResume() {
        super.onResume()
        val title = when (updateType) {
            AddressUpdateType.Create -> getString(R.string.label_add_new_address)
            AddressUpdateType.Update -> getString(R.string.action_bar_title_shipping_address)
        }
        mActivity.updateActionBar(1, title)
        mActivity.hideAllMenuItems()
    }

    override fun onPlaceFetched(place: Place) {
        binding.addressForm.viewModel?.updateAddress(place)
    }

    /**
     * After manual entry is chosen, the address line no longer opens the autocomplete screen.
     */
    override fun onEnterManuallySelected() {
        binding.addressForm.listener = null
    }

    private fun initializeObservers() {
        // Edits reach the view model's address only while this has an observer; it also enables
        // the save button once something changed.
        binding.addressForm.viewModel?.addressIsUpdated?.observe(viewLifecycleOwner) {
            binding.addressSaveButton.isEnabled = it == true
        }

        updateViewModel.addressUpdateActionStatus.observe(viewLifecycleOwner) {
            when (it) {
                is ApiResult.Success -> handleAddressUpdateSuccess(it.data)
                is ApiResult.Loading -> if (it.isLoading) showLoading() else hideLoading()
                is ApiResult.Failure -> handleAddressUpdateFailure(it.errorResponse)
            }
        }
    }

    /**
     * The member's addresses take the saved one, this screen closes, and a new address is handed
     * to the checkout or still-want-it screen that asked for it.
     */
    private fun handleAddressUpdateSuccess(address: Address) {
        BaseApplication.member?.update(address)
        mActivity.navigationManager.popFragment()
        if (updateType == AddressUpdateType.Create && addAddressType != AddAddressType.ACCOUNT) {
            EventManager.post(ShippingAddressAddedEvent(address))
        }
    }

    private fun handleAddressUpdateFailure(errorResponse: ErrorResponse?) {
        SnackbarUtil.showSnackbar(
            activity,
            mActivity.navigationManager.getMessageFromErrorResponse(errorResponse)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
