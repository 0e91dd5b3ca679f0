/*
 * Shows a full-width, cancelable bottom dialog whose whole body is one user-list fragment, created
 * with type 1 and placed into the container by a child fragment transaction. initView reads the
 * open source from arguments, makes the title bar's back button dismiss the dialog, and then
 * installs the list fragment.
 */
package com.daltavia.module_chatroom.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.daltavia.module_chatroom.databinding.ChatroomDialogChatRoomUserInforBinding
import com.daltavia.module_chatroom.fragment.ChatRoomUserInfoListFragment
import com.daltavia.pins_common.base.BaseDialogFragment
import com.daltavia.pins_common.base.ConfigStyle

class ChatRoomUserAccessLogDialog : BaseDialogFragment() {

  private val dialogWidth = WindowManager.LayoutParams.MATCH_PARENT

  override fun getDialogWidth(): Int {
    return dialogWidth
  }

  private lateinit var mBinding: ChatroomDialogChatRoomUserInforBinding

  /**
   * Filled by initArgs and stays empty when the key is missing.
   */
  private var mSource: String = ""

  override fun onCreateContentView(): View {
    mBinding = ChatroomDialogChatRoomUserInforBinding.inflate(layoutInflater)
    return mBinding.root
  }

  companion object {
    /**
     * The source travels only in the Bundle; the bottom style can be cancelled by back press or an
     * outside touch.
     */
    fun newInstance(source: String): ChatRoomUserAccessLogDialog {
      val fragment = ChatRoomUserAccessLogDialog()
      val args = Bundle()
      args.putString("intent_open_source", source)
      fragment.arguments = args
      fragment.config = ConfigStyle.BOTTOM.apply {
        this.isCancelable = true
        this.isCanceledOnTouchOutside = true
      }
      return fragment
    }
  }

  override fun initView(view: View, savedInstanceState: Bundle?) {
    initArgs()
    registerViewClick()
    setContentFragment()
  }

  override fun initData() {
    observeLiveDataChange()
  }

  override fun lazyLoad() {

  }

  private fun initArgs() {
    arguments?.let {
      mSource = it.getString("intent_open_source", mSource)
    }
  }

  private fun registerViewClick() {
    mBinding.titleBar.setOnBackClickListener {
      dismiss()
    }
  }

  private fun setContentFragment() {
    // replace removes whatever fragment the container already holds, so repeated calls still leave
    // a single list; the commit is applied asynchronously on a later main-thread pass.
    childFragmentManager.beginTransaction().replace(
      mBinding.UserListFragmentContainer.id,
      ChatRoomUserInfoListFragment.newInstance(
        "用户访问列表",
        1
      ),
      ""
    ).commit()
  }

  private fun observeLiveDataChange() {

  }


}
