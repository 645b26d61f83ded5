/*
 * Looks up children by the number typed into editQuery and binds the current user to one of them.
 * A search runs when the text reaches 18 characters, on Enter, or from the search icon, and the
 * results from SearchChildrenFragViewModel go to ChildSearchListAdapter. Tapping a result stores
 * its id and card number and opens SearchChildBindDialog. That dialog's onSelect callback supplies
 * the relation and triggers vm.bind. A successful bind finishes the host activity, and the cancel
 * text uses ChangeView to hand control back to the host.
 */
package com.prinorix.module_account.account

import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinorix.commonlibrary.baseapp.AppFragment
import com.prinorix.commonlibrary.model.ChildInfoModel
import com.prinorix.commonlibrary.tools.EdittextChangedListener
import com.prinorix.commonlibrary.tools.InputKeyTool
import com.prinorix.commonlibrary.tools.MyFactory
import com.prinorix.module_account.R
import com.prinorix.module_account.adapter.ChildSearchListAdapter
import com.prinorix.module_account.adapter.OnBindChildCall
import com.prinorix.module_account.databinding.FragmentSearchChildrenBinding
import com.prinorix.module_account.dialog.SearchChildBindDialog
import com.prinorix.module_account.login.ChangeView
import com.prinorix.module_account.viewmodel.SearchChildrenFragViewModel

/**
 * Searches children by number and binds the selected one.
 */
class SearchChildrenFragment : AppFragment(),SearchChildBindDialog.OnBindSelect {

    private lateinit var binding:FragmentSearchChildrenBinding
    /**
     * Set by the host through setChangeView. While it is null, the cancel text does nothing.
     */
    private var changeView:ChangeView? = null

    fun setChangeView(c:ChangeView){
        changeView = c
    }
    private val adapter = ChildSearchListAdapter()
    /**
     * Created with this fragment as its OnBindSelect, so the relation picked in the dialog arrives
     * in onSelect.
     */
    private val dialog = SearchChildBindDialog(this)
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_search_children
    }

    override fun onFrgView(frgView: View, viewGroup: ViewGroup?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_search_children,viewGroup,false)
        return binding.root
    }

    override fun initData() {
        super.initData()
        // initView only wires listeners. They reach vm only on user input, which comes after
        // initCallBack has assigned it.
        initView()
        initCallBack()
    }

    private fun initView() {
        binding.txtCancel.setOnClickListener {
            changeView?.change()
        }
        binding.editQuery.addTextChangedListener(object : EdittextChangedListener(){
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                val  str = s.toString().trim()
                if (str.isNotEmpty()){
                    binding.imClean.visibility = View.VISIBLE
                    // An entry of exactly 18 trimmed characters hides the keyboard and searches
                    // right away, without Enter.
                    if (str.length == 18){
                        InputKeyTool.hide(binding.editQuery)
                        search()
                    }
                }else{
                    binding.imClean.visibility = View.INVISIBLE
                }
            }
        })
        // Enter triggers a search and consumes the key on key release, or when no event is given.
        // Every other key passes through unhandled.
        binding.editQuery.setOnKeyListener { _, keyCode, event ->
            if ((event == null || event.action == KeyEvent.ACTION_UP) && keyCode == KeyEvent.KEYCODE_ENTER){
                InputKeyTool.hide(binding.editQuery)
                search()
                true
            }else{
                false
            }
        }
        binding.imSearch.setOnClickListener {
            search()
            InputKeyTool.hide(binding.editQuery)
        }
        binding.imClean.setOnClickListener {
            binding.editQuery.setText("")
        }
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = adapter
    }

    private fun initCallBack(){
        vm = ViewModelProvider(this)[SearchChildrenFragViewModel::class.java]
        vm.children.observe(this){
            dismissDialog()
            if (it.code == "200"){
                // Results are handed to the adapter's addData. The loading from search() is
                // dismissed first in both branches.
                adapter.addData(it.result.domain)
            }else{
                MyFactory.myToastError(requireContext(),it.message)
            }
        }
        vm.bind.observe(this){
            dismissDialog()
            if (it.code == "200"){
                MyFactory.myToastSuccess(requireContext(),"绑定成功！")
                requireActivity().finish()
            }else{
                MyFactory.myToastError(requireContext(), it.message)
            }
        }
        adapter.addCll(object : OnBindChildCall{
            override fun onChildInfo(info: ChildInfoModel) {
                // The tapped child's id and card number are kept in fields because the bind
                // request is only sent from onSelect, after the dialog returns a relation.
                idStudent = info.id
                cardNumber = info.cardNumber
                dialog.show(childFragmentManager,"dialog_g_x")
            }
        })
    }

    private fun search(){
        // Empty input skips both the loading dialog and the request.
        if (binding.editQuery.text.toString().isNotEmpty()){
            showLoading("")
            vm.searchChildList(binding.editQuery.text.toString())
        }
    }

    private lateinit var vm:SearchChildrenFragViewModel
    private var idStudent = ""
    private var cardNumber = ""
    override fun onSelect(str: String) {
        // An empty relation or the string "null" sends nothing. Otherwise the stored id, the card
        // number and the relation form the bind request.
        if (str.isNotEmpty() && str != "null"){
            val map = mutableMapOf<String,String>()
            map["studentId"] = idStudent
            map["cardNumber"] = cardNumber
            map["relation"] = str
            vm.bind(map)
            showLoading("")
        }
    }
}
