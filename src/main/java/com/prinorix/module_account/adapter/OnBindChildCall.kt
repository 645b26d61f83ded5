/*
 * Callback through which ChildSearchListAdapter reports the tapped child.
 */
package com.prinorix.module_account.adapter

import com.prinorix.commonlibrary.model.ChildInfoModel

interface OnBindChildCall {
    fun onChildInfo(info: ChildInfoModel)
}
