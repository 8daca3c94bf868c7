/*
 * Shows a developer screen that lists five member fields (first name, last name, VIP, credit
 * balance, shipping program) beside the logged-in member's current values, and lets each field be
 * edited in a bottom sheet. getMemberData copies the member into display strings for the list and
 * into an Account object, and records which spinner entries match the member's VIP and shipping
 * state. Tapping a row opens a sheet whose controls depend on the row index. Saving writes the new
 * value into the Account, passes it to member.update, re-reads the member, posts
 * AccountInfoRefreshedEvent and sets a shared flag.
 */
package com.dortavan.common.activity

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.extensions.toYesNo
import com.lornelio.ruelala.core.money.CurrencyAmount
import com.lanvolix.ruelala.data.model.member.Account
import com.lanvolix.ruelala.data.model.member.ShippingProgram
import com.lanvolix.ruelala.data.model.member.ShippingProgramType
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.DeveloperAccountHelperLayoutBinding
import com.dortavan.common.databinding.DeveloperAccountHelperRowItemBinding
import com.dortavan.common.event.AccountInfoRefreshedEvent
import com.dortavan.common.widget.CustomFontButton

/**
 *Class which allows you to customize some of your values
 *for your account being logged in.
 */

class DeveloperAccountHelperActivity : AppCompatActivity() {
    private lateinit var binding: DeveloperAccountHelperLayoutBinding
    /**
     * Index into spinnerValuesShipping (0 None, 1 Rue 30, 2 Rue 365), used to preselect the
     * spinner; set by getMemberData and updateVariableSpinner.
     */
    private var selectedProgramPosition: Int = 0
    /**
     * Index into spinnerValuesVip (0 No, 1 Yes), kept in step with account.isVip.
     */
    private var selectedVipPosition: Int = 0
    private var spinnerAdapter: ArrayAdapter<String>? = null
    private val adapter: AccountHelperAdapter = AccountHelperAdapter()
    /**
     * Collects edits; every save sends the whole object to member.update, so fields not edited
     * carry the values last copied from the member.
     */
    private var account = Account()
    private val member = BaseApplication.member
    /**
     * The order fixes the row positions the rest of the class switches on: 0 first name, 1 last
     * name, 2 VIP, 3 credit, 4 shipping program.
     */
    private var variableData = mutableListOf("First Name", "Last Name", "VIP", "Credit Balance", "Shipping Program")
    /**
     * Holds the same five indexes as variableData; the adapter keeps this same list instance, so
     * refilling it changes what the adapter shows.
     */
    private val memberData = mutableListOf<String?>()
    /**
     * A single ShippingProgram instance whose name is overwritten on each change; programsList
     * only ever holds this one entry.
     */
    private val programName = ShippingProgram()
    private val programsList = ArrayList<ShippingProgram>()
    private val spinnerValuesVip = listOf("No", "Yes")
    private val spinnerValuesShipping = listOf("None", "Rue 30", "Rue 365")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeveloperAccountHelperLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeActionBar()
        getMemberData()
        // Passes the list references themselves, so later clear/addAll calls in getMemberData
        // reach the adapter without reassigning.
        adapter.data = variableData
        adapter.memberData = memberData
        binding.developerAccountHelperRv.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.developerAccountHelperRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.developerAccountHelperRv.adapter = adapter
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                showBottomSheetDialog(position)
            }
        })
    }

    /**
     * Function responsible for getting the member info.
     */
    private fun getMemberData() {
        // Clearing before adding keeps exactly five entries, aligned with variableData indexes.
        if (memberData.isNotEmpty()) {
            memberData.clear()
        }
        // An entry is null when the member or its field is null, and onBindViewHolder skips
        // binding such rows; non-null text has its first letter upper-cased.
        memberData.addAll(
            listOf(
                member?.getFirstName(),
                member?.getLastName(),
                member?.isVip?.toYesNo()?.replaceFirstChar { it.uppercase() },
                member?.credit?.convertedString(),
                member?.shippingProgramType?.identifier?.replaceFirstChar { it.uppercase() }
            )
        )
        // Rebuilt from the member on every call, so after a save the account reflects whatever
        // member.update stored rather than the raw edit.
        account.id = member?.rueTwoId
        account.rue1AppId = member?.id
        account.firstName = member?.getFirstName()
        account.lastName = member?.getLastName()
        account.email = member?.email
        account.gender = member?.gender
        // With no member, isVip and selectedVipPosition keep their previous values.
        if (member != null) {
            selectedVipPosition = if (member.isVip) 1 else 0
            account.isVip = selectedVipPosition != 0
        }
        member?.credit?.let { account.creditBalance = it }
        // Any type other than RUE365 or RUE30, including null, maps to NONE and spinner index 0.
        when (member?.shippingProgramType) {
            ShippingProgramType.RUE365 -> {
                programName.name = ShippingProgramType.RUE365.identifier
                selectedProgramPosition = 2
            }
            ShippingProgramType.RUE30 -> {
                programName.name = ShippingProgramType.RUE30.identifier
                selectedProgramPosition = 1
            }
            else -> {
                programName.name = ShippingProgramType.NONE.identifier
                selectedProgramPosition = 0
            }
        }
        // Clear then add keeps the list at one program, as updateVariableSpinner expects.
        programsList.clear()
        programsList.add(programName)
        account.shippingPrograms = programsList
    }

    /**
     * Function responsible for setting the title and showing the Action bar with a home button.
     */
    private fun initializeActionBar() {
        title = "Account Helper"
        supportActionBar?.show()
        supportActionBar?.elevation = 0F
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Function responsible for creating the bottom sheet view
     */
    private fun createBottomSheetDialog(): BottomSheetDialog {
        // skipCollapsed together with the expanded state makes the sheet open fully and hide on
        // drag-down instead of stopping at a peek height.
        return BottomSheetDialog(this, R.style.AccountHelperBottomSheetStyle).apply {
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setContentView(R.layout.developer_account_helper_bottom_sheet_layout)
        }
    }

    /**
     * Function responsible for showing the member info bottom sheet.
     */

    private fun showBottomSheetDialog(position: Int) {
        // A new dialog is built on each tap, so settings such as inputType below start from the
        // layout's defaults each time; lookups can return null, hence the safe calls.
        val dialog = createBottomSheetDialog()
        //Views that are Globally used
        val nameText = dialog.findViewById<TextView>(R.id.updateVariableNameText)
        val subText = dialog.findViewById<TextView>(R.id.updateVariableSubText)
        //Views depending on item being clicked
        val text = dialog.findViewById<EditText>(R.id.updateValueEditText)
        val spinner = dialog.findViewById<Spinner>(R.id.updateShippingProgramSpinner)
        val spinnerContainer = dialog.findViewById<RelativeLayout>(R.id.updateSpinnerValueContainer)
        val button = dialog.findViewById<CustomFontButton>(R.id.updateAccountInfoButton)

        // Only the credit row shows a hint, describing whole-dollar entry.
        if (position == 3) {
            subText?.visibility = View.VISIBLE
            subText?.text = "Example: 100 = $100"
        } else {
            subText?.visibility = View.GONE
        }
        nameText?.text = "Update ${variableData[position]}"

        // VIP and shipping rows swap the text field for a spinner, with a fresh adapter and the
        // stored index preselected.
        if (position == 2 || position == 4) {
            spinnerAdapter = if (position == 2) {
                ArrayAdapter(
                    this,
                    android.R.layout.simple_spinner_dropdown_item,
                    spinnerValuesVip
                )
            } else {
                ArrayAdapter(
                    this,
                    android.R.layout.simple_spinner_dropdown_item,
                    spinnerValuesShipping
                )
            }
            spinner?.visibility = View.VISIBLE
            spinnerContainer?.visibility = View.VISIBLE
            text?.visibility = View.GONE
            spinner?.adapter = spinnerAdapter

            if (position == 2) {
                spinner?.setSelection(selectedVipPosition)
            } else {
                spinner?.setSelection(selectedProgramPosition)
            }
        } else {
            spinner?.visibility = View.GONE
            spinnerContainer?.visibility = View.GONE
            text?.visibility = View.VISIBLE
            // Only the credit row gets a numeric-style keypad; other rows keep the layout's input
            // type.
            if (position == 3) {
                text?.inputType = InputType.TYPE_CLASS_PHONE
            }
        }

        // Steps run in order: write the edit into account, push it to the member, re-read the
        // member so display strings and spinner indexes match, notify listeners, then close the
        // sheet and redraw the clicked row.
        button?.setOnClickListener {
            if (position != 2 && position != 4) {
                updateVariableText(text, position)
            } else {
                updateVariableSpinner(spinner, position)
            }
            member?.update(account)
            getMemberData()
            EventManager.post(AccountInfoRefreshedEvent())
            dialog.dismiss()
            // Only the edited row is redrawn even though getMemberData rewrote all five entries.
            adapter.notifyItemChanged(position)
            // Once set, the flag stays true for the life of the process; nothing in this class
            // resets it.
            if (!hasAccountHelperBeenChanged) {
                hasAccountHelperBeenChanged = true
            }
        }
        dialog.show()
    }

    /**
     * Function responsible for updating the account from the text input.
     */
    private fun updateVariableText(editText: EditText?, position: Int) {
        // Empty input leaves account unchanged, yet the save button still calls member.update with
        // the earlier values. Row 2 and 4 never reach here.
        val text = editText?.text
        if (!text.isNullOrEmpty()) {
            val string = text.toString()
            when (position) {
                0 -> account.firstName = string
                1 -> account.lastName = string
                // The raw text goes to CurrencyAmount; per the sheet hint, typing 100 means $100.
                3 -> account.creditBalance = CurrencyAmount(string)
            }
        }
    }

    /**
     * Function responsible for updating the account from the spinner selection.
     */

    private fun updateVariableSpinner(spinner: Spinner?, position: Int) {
        if (position == 2) {
            val spinnerValue = spinner?.selectedItem?.toString()
            // Compares the shown label, so "Yes" matches; "No" or a null selection sets VIP off.
            if (spinnerValue.equals("yes", ignoreCase = true)) {
                account.isVip = true
                selectedVipPosition = 1
            } else {
                account.isVip = false
                selectedVipPosition = 0
            }
        } else if (position == 4) {
            // An index outside 0–2, or no selection (null), leaves programName as it was, but the
            // list is still stored again below.
            when (spinner?.selectedItemPosition) {
                0 -> {
                    programName.name = ShippingProgramType.NONE.identifier
                    selectedProgramPosition = 0
                }
                1 -> {
                    programName.name = ShippingProgramType.RUE30.identifier
                    selectedProgramPosition = 1
                }
                2 -> {
                    programName.name = ShippingProgramType.RUE365.identifier
                    selectedProgramPosition = 2
                }
            }
            programsList.clear()
            programsList.add(programName)
            account.shippingPrograms = programsList
        }
    }

    /**
     * New interface to customize a list item click
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Custom Adapter which shows the variable names together with their member values
     */
    private inner class AccountHelperAdapter : RecyclerView.Adapter<AccountHelperAdapter.AccountHelperRecyclerVH>() {
        /**
         * Must be set before any row is tapped or the lateinit access throws; onCreate sets it
         * right after attaching the adapter.
         */
        private lateinit var listener: OnItemClickListener
        var data: List<String> = ArrayList()
        var memberData: List<String?> = ArrayList()

        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.listener = listener
        }

        /**
         * Custom Recycler View Holder which holds the list of data provided
         */
        inner class AccountHelperRecyclerVH(private val itemBinding: DeveloperAccountHelperRowItemBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            init {
                itemBinding.root.setOnClickListener {
                    // The adapter position is the index into variableData that
                    // showBottomSheetDialog switches on.
                    listener.onItemClick(adapterPosition)
                }
            }

            /**
             * Takes the Var Name and its corresponding Value in order to set them together.
             */
            fun bind(variableName: String, memberData: String) {
                itemBinding.variableName.text = variableName
                itemBinding.variableValue.text = memberData
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountHelperRecyclerVH {
            val inflater = LayoutInflater.from(parent.context)
            val itemBinding = DeveloperAccountHelperRowItemBinding.bind(
                inflater.inflate(R.layout.developer_account_helper_row_item, parent, false)
            )
            return AccountHelperRecyclerVH(itemBinding)
        }

        override fun onBindViewHolder(holder: AccountHelperRecyclerVH, position: Int) {
            // A row whose member value is null is not bound, so it shows neither the name nor a
            // value.
            memberData[position]?.let { holder.bind(data[position], it) }
        }

        /**
         * The count follows the five names; memberData must have at least as many entries for the
         * lookup above.
         */
        override fun getItemCount(): Int = data.size

        /**
         * Giving each position its own view type stops RecyclerView from reusing one row's holder
         * for another.
         */
        override fun getItemViewType(position: Int): Int = position
    }

    companion object {
        /**
         * Turned on after the first save on this screen and readable from other code through the
         * companion.
         */
        var hasAccountHelperBeenChanged = false
    }
}
