/*
 * Debug page that lists React Native bundle files in three read-only sections. getSections sorts
 * the files by name and puts every file in the local list. When the default host has info for a
 * bundle key, the file also goes into the patch list if the host's local version differs, or into
 * the in-use list if it matches. onResume calls notifyChanged so the lists are rebuilt each time
 * the page comes back into view.
 */
package com.tencent.wetype.plugin.hld.ui

import android.os.Bundle
import android.view.MenuItem
import com.tencent.wetype.plugin.hld.reactnative.bundle.BundleManager
import com.tencent.wetype.plugin.hld.reactnative.manager.ReactNativeHostManager
import com.tencent.wetype.plugin.hld.view.setting.HeaderSettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingItem
import com.tencent.wetype.plugin.hld.view.setting.SettingSection

class HldRNBundleInfoUI : BaseSettingActivity() {
    override val TAG: String get() {
        return "HldRNBundleInfoUI"
    }

    override fun getSections(): List<SettingSection<out SettingItem>> {
        return buildList {
            val list = BundleManager.getAllBundleFiles()
            val localBundles = mutableListOf<String>()
            val usedBundles = mutableListOf<String>()
            val patchBundles = mutableListOf<String>()
            // Sorting by name fixes the order of entries within each of the three lists.
            list.sortedWith(ByKeyComparator<BundleManager.BundleFileInfo>())
                .forEach { bundle ->
                val bundleKey = BundleManager.getBundleKey(bundle.bundleName)
                localBundles.add("Key:${bundleKey}\nversion:${bundle.version}")
                val bundleInfo = ReactNativeHostManager.getDefaultHost().getBundleInfo(bundleKey)
                // Bundles the host has no info for appear only in the local section.
                bundleInfo?.let {
                    if (it.localVersion != bundle.version) {
                        patchBundles.add("Key:${bundleKey}\nversion:${bundle.version}")
                    } else {
                        usedBundles.add("Key:${bundleKey}\nversion:${bundle.version}")
                    }
                }
            }
            // One counter spans all three sections, so every item type is unique on the page.
            // Example: with 2 patch, 1 in-use and 3 local entries, the types are 0 to 1, then 2,
            // then 3 to 5.
            var id = 0
            add(SettingSection(
                items = patchBundles.map {
                    HeaderSettingItem(
                        type = id++,
                        title = it
                    )
                },
                header = "patch的bundle info"
            ))
            add(SettingSection(
                items = usedBundles.map {
                    HeaderSettingItem(
                        type = id++,
                        title = it
                    )
                },
                header = "正在使用bundle info"
            ))
            add(SettingSection(
                items = localBundles.map {
                    HeaderSettingItem(
                        type = id++,
                        title = it
                    )
                },
                header = "本地bundle info"
            ))
        }
    }

    /**
     * Left empty, because the items only show text and have nothing to change.
     */
    override fun onItemChanged(item: SettingItem) {

    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun getPageTitle(): CharSequence {
        return "本地bundleInfo信息"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setBackButtonListener(::onMenuItemSelected)
    }

    override fun onResume() {
        super.onResume()
        notifyChanged()
    }
}
