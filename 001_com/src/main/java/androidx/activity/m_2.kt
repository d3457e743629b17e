@file:JvmName("m_2")

package androidx.activity

import android.view.View
import com.tencent.wetype.plugin.resources.R

// Stores the owner on this view under the view-tree tag
fun View.a(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
  // A later call replaces the owner stored under this tag.
  setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}
