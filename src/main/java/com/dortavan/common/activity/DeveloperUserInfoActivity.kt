/*
 * Shows the current member's profile fields as a list of label and value rows. onCreate inflates
 * the layout and sets up the action bar. It then fills data from BaseApplication.member and hands
 * that same list to UserInfoAdapter, which backs the memberInfo RecyclerView. The list is built
 * once, before the adapter exists, and nothing later changes it or notifies the adapter.
 */
package com.dortavan.common.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvolix.ruelala.data.model.member.Member
import com.dortavan.common.R
import com.dortavan.common.base.BaseApplication
import com.dortavan.common.databinding.DeveloperUserInfoBinding
import com.dortavan.common.databinding.DeveloperUserInfoVhBinding

class DeveloperUserInfoActivity : AppCompatActivity() {
    private lateinit var binding: DeveloperUserInfoBinding
    private lateinit var userInfoAdapter: UserInfoAdapter

    /**
     * Holds the label and text of each row in display order. The value is nullable, so a missing
     * field gives an empty value view instead of failing.
     */
    private val data = arrayListOf<Pair<String, String?>>() // field, value


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeveloperUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initializeToolbar()

        // Runs before the adapter is created, so the list is complete on the first layout and no
        // change notification is needed.
        convertMemberInfo(BaseApplication.member)

        userInfoAdapter = UserInfoAdapter(data)
        binding.memberInfo.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.memberInfo.adapter = userInfoAdapter


    }

    private fun initializeToolbar(){
        title = "User Information"
        supportActionBar?.show()
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Makes the action bar's up arrow act like the back button.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Always adds the same ten rows, even when member is null. In that case the rows built with
     * toString() show the text "null" (for example "id:" gives "null"), while the rows that pass a
     * nullable String through, such as email, stay empty.
     */
    private fun convertMemberInfo(member: Member?){
        data.add(Pair("id:", member?.id.toString()))
        data.add(Pair("rueTwoId:", member?.rueTwoId.toString()))
        data.add(Pair("firstName:", member?.getFirstName()))
        data.add(Pair("lastName:", member?.getLastName()))
        data.add(Pair("email:", member?.email))
        data.add(Pair("alias:", member?.alias))
        data.add(Pair("shippingProgramType:", member?.shippingProgramType.toString()))
        data.add(Pair("isVip:", member?.isVip.toString()))
        data.add(Pair("gender:", member?.genderName))
        // The safe call before convertedString means a null credit gives a blank value, not the
        // text "null".
        data.add(Pair("credit:", member?.credit?.convertedString()))
    }

    /**
     * Draws one row per pair. The item count is the list size, which stays fixed after onCreate.
     */
    private inner class UserInfoAdapter(val data: ArrayList<Pair<String, String?>>): RecyclerView.Adapter<UserInfoAdapter.MemberViewHolder>(){

        private inner class MemberViewHolder(viewHolder: View): RecyclerView.ViewHolder(viewHolder){
            private val binding = DeveloperUserInfoVhBinding.bind(viewHolder)

            fun bind(data: Pair<String, String?>){
                binding.field.text = data.first
                binding.value.text = data.second
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
            val vh = LayoutInflater.from(parent.context).inflate(R.layout.developer_user_info_vh, parent, false)
            return MemberViewHolder(vh)
        }
        override fun onBindViewHolder(holder: MemberViewHolder,position: Int) {
            holder.bind(data[position])
        }

        override fun getItemCount() = data.size
    }
}
