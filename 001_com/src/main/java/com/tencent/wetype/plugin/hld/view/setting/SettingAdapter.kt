/*
 * Shows a settings section as a list made of an optional header row, the section's items and an
 * optional footer row. getItemViewType maps each adapter position to a row kind from the item's
 * class or spinner type. onCreateViewHolder builds a matching view and wires its listeners, and
 * onBindViewHolder passes the section plus the item's index without the header offset. Listeners
 * look up their item from the holder when they fire, so a recycled row acts on its current data.
 * The two compare methods match this adapter's rows against another SettingAdapter's.
 */
package com.tencent.wetype.plugin.hld.view.setting

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wetype.plugin.hld.utils.refreshView
import com.tencent.wetype.plugin.hld.utils.setDebounceClickListener
import com.tencent.wetype.plugin.ime.view.ImeGearSelector
import com.tencent.wetype.plugin.ime.view.ImeSliderVolumeSelector

/**
 * Implements SettingItemVisitor; its compare methods here accept only another SettingAdapter and
 * return false for any other visitor.
 */
internal class SettingAdapter(
    @Suppress("UNUSED_PARAMETER") flag: Boolean = false
) : RecyclerView.Adapter<SettingViewHolder>(), SettingItemVisitor {

    /**
     * Called from handleItemClick for switch and text items and for any item kind with no branch
     * of its own.
     */
    var defaultClickListener: ((SettingItem) -> Unit)? = null
    /**
     * Called only when the accessory area of a SwitchSettingItem row is clicked.
     */
    var actionClickListener: ((SettingItem) -> Unit)? = null
    /**
     * Starts with no items until updateSettings is called.
     */
    private var settingsData = SettingSection(listOf<SettingItem>())

    /**
     * Replaces the whole section and rebinds every row; no per-row change is worked out here.
     */
    internal fun updateSettings(newData: SettingSection<SettingItem>) {
        settingsData = newData
        notifyDataSetChanged()
    }

    /**
     * Returns true when two rows stand for the same entry. Any two headers match, and so do any
     * two footers. Item rows of one kind match by isSameItem on the items found after removing
     * each adapter's header offset. Another adapter type, differing kinds, unknown kinds or an
     * index with no item all give false.
     */
    override fun isSameSettingItem(
        position: Int,
        otherAdapter: SettingItemVisitor,
        otherPosition: Int
    ): Boolean {
        if (otherAdapter !is SettingAdapter) return false

        // 类型不一致
        if (getItemViewType(position) != otherAdapter.getItemViewType(otherPosition)) return false

        // 头部与尾部视为同一项, 其余已知类型按数据比较
        when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> return true
            VIEW_TYPE_FOOTER -> return true
            VIEW_TYPE_ITEM, VIEW_TYPE_CONTENT, VIEW_TYPE_GROUP, VIEW_TYPE_SYMBOL, VIEW_TYPE_TITLE -> {}
            else -> return false
        }

        val viewPosition = if (hasHeader()) {
            position - 1
        } else {
            position
        }
        val otherViewPosition = if (otherAdapter.hasHeader()) {
            otherPosition - 1
        } else {
            otherPosition
        }
        val item = settingsData.getItem(viewPosition) ?: return false
        val otherItem = otherAdapter.settingsData.getItem(otherViewPosition) ?: return false

        return item.isSameItem(otherItem)
    }

    /**
     * Returns true when two rows of the same kind hold equal content. Headers compare header text,
     * and footers compare footer text. Item rows need isSameContent and an equal view type from
     * each section. Any other case returns false.
     */
    override fun isSettingItemChanged(
        position: Int,
        otherAdapter: SettingItemVisitor,
        otherPosition: Int
    ): Boolean {
        if (otherAdapter !is SettingAdapter) return false

        // 类型不一致
        if (getItemViewType(position) != otherAdapter.getItemViewType(otherPosition)) return false

        return when (getItemViewType(position)) {
            VIEW_TYPE_HEADER -> settingsData.header == otherAdapter.settingsData.header
            VIEW_TYPE_FOOTER -> settingsData.footer == otherAdapter.settingsData.footer
            VIEW_TYPE_ITEM, VIEW_TYPE_CONTENT, VIEW_TYPE_GROUP, VIEW_TYPE_SYMBOL, VIEW_TYPE_TITLE -> {
                val viewPosition = if (hasHeader()) {
                    position - 1
                } else {
                    position
                }
                val otherViewPosition = if (otherAdapter.hasHeader()) {
                    otherPosition - 1
                } else {
                    otherPosition
                }
                val item = settingsData.getItem(viewPosition) ?: return false
                val otherItem = otherAdapter.settingsData.getItem(otherViewPosition) ?: return false
                item.isSameContent(otherItem) &&
                    settingsData.getItemViewType(position) == otherAdapter.settingsData.getItemViewType(otherPosition)
            }

            else -> false
        }
    }


    private fun hasHeader(): Boolean {
        return settingsData.hasHeader()
    }

    private fun hasFooter(): Boolean {
        return settingsData.hasFooter()
    }

    /**
     * Example: a header, three items and a footer give 5 rows; with neither header nor footer the
     * count is just items.size.
     */
    override fun getItemCount(): Int {
        var total = settingsData.items.size
        if (hasHeader()) {
            total += 1
        }
        if (hasFooter()) {
            total += 1
        }
        return total
    }

    /**
     * With a header, three items and a footer, position 0 is the header, positions 1 to 3 map to
     * items 0 to 2, and position 4 is the footer (3 + 1). Item rows test the spinner type first,
     * then SymbolItem, then ActionItem, so a spinner with another type2 falls through to those
     * later tests.
     */
    override fun getItemViewType(position: Int): Int {
        return if (hasHeader() && position == 0) {
            VIEW_TYPE_HEADER
        } else if (hasFooter() && position == settingsData.items.size + if (hasHeader()) 1 else 0) {
            VIEW_TYPE_FOOTER
        } else {
            val item =
                settingsData.getItem(position - if (hasHeader()) 1 else 0) as? SpinnerItem
            if (item?.type2 == SpinnerType.CANDIDATE_WORD) {
                VIEW_TYPE_CONTENT
            } else if (item?.type2 == SpinnerType.CLICK_VOLUME) {
                VIEW_TYPE_GROUP
            } else if (settingsData.getItem(position - if (hasHeader()) 1 else 0) is SymbolItem) {
                VIEW_TYPE_SYMBOL
            } else if (settingsData.getItem(position - if (hasHeader()) 1 else 0) is ActionItem) {
                VIEW_TYPE_TITLE
            } else {
                VIEW_TYPE_ITEM
            }
        }
    }

    /**
     * Header and footer holders get the whole section; every other holder gets the section and the
     * index within it.
     */
    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        if (holder is SectionItemViewHolder) {
            holder.bind(
                settingsData,
                position - if (hasHeader()) 1 else 0
            )
        } else if (holder is HeaderViewHolder) {
            holder.bind(settingsData)
        } else if (holder is FooterViewHolder) {
            holder.bind(settingsData)
        } else if (holder is ContentViewHolder) {
            holder.bind(settingsData, position - if (hasHeader()) 1 else 0)
        } else if (holder is GroupViewHolder) {
            holder.bind(
                settingsData,
                position - if (hasHeader()) 1 else 0
            )
        } else if (holder is TitleViewHolder) {
            holder.bind(
                settingsData,
                position - if (hasHeader()) 1 else 0
            )
        } else if (holder is DescriptionViewHolder) {
            holder.bind(settingsData, position - if (hasHeader()) 1 else 0)
        }
    }

    /**
     * Adds nothing: RecyclerView's default passes on to the two-argument onBindViewHolder, so
     * payloads are ignored.
     */
    override fun onBindViewHolder(
        holder: SettingViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        super.onBindViewHolder(holder, position, payloads)
    }

    /**
     * Each view type makes its own view class and holder. A type not listed here throws, so a new
     * type in getItemViewType needs a branch here too.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val headerView = SectionTitleView(parent.context)
                HeaderViewHolder(headerView)
            }

            VIEW_TYPE_ITEM -> {
                val itemView = SettingItemView(parent.context)
                val viewHolder = SectionItemViewHolder(
                    itemView
                )
                itemView.isSoundEffectsEnabled = false
                itemView.accessoryContainer.isSoundEffectsEnabled = false
                // A click on a SwitchSettingItem's accessory goes to actionClickListener; any
                // other item takes the same path as a row click.
                itemView.accessoryContainer.setDebounceClickListener(withFeedback = true) {
                    val settingItem = viewHolder.getSection()?.getItem(viewHolder.getPositionInSection())
                    if (settingItem != null) {
                        if (settingItem is SwitchSettingItem) {
                            actionClickListener?.invoke(settingItem)
                        } else {
                            handleItemClick(settingItem, itemView)
                        }
                    }
                }
                itemView.setDebounceClickListener(withFeedback = true) {
                    val settingItem = viewHolder.getSection()?.getItem(viewHolder.getPositionInSection())
                    if (settingItem != null) {
                        handleItemClick(settingItem, itemView)
                    }
                }
                // Only SwitchItem rows react here. The stored state is flipped first, so
                // onCheckedChange receives the new value, and then the row redraws.
                itemView.onCheckChanged = {
                    when (val settingItem = viewHolder.getSection()?.getItem(viewHolder.getPositionInSection())) {
                        is SwitchItem -> {
                            settingItem.setChecked(!settingItem.isChecked())
                            val view = itemView.accessoryCheckBox
                            settingItem.onCheckedChange?.invoke(
                                settingItem.isChecked(),
                                view,
                                settingItem
                            )
                            itemView.refreshView()
                        }

                        else -> {

                        }
                    }
                }
                viewHolder
            }

            VIEW_TYPE_FOOTER -> {
                val footerView = SettingFooterView(parent.context)
                FooterViewHolder(footerView)
            }

            VIEW_TYPE_CONTENT -> {
                val itemView = GearSelectorView(parent.context)
                val viewHolder = ContentViewHolder(itemView)
                // Forwards the gear and both x values unchanged to the bound SpinnerItem's
                // onSelected.
                itemView.setOnGearChangedListener(object : ImeGearSelector.OnGearChangedListener {
                    override fun onGearChanged(gear: Int, fromX: Int, toX: Int) {
                        val item =
                            viewHolder.getSection()?.getItem(viewHolder.getPositionInSection())
                        if (item is SpinnerItem) {
                            item.onSelected?.invoke(gear, fromX, toX)
                        }
                    }
                })
                viewHolder
            }

            VIEW_TYPE_GROUP -> {
                val itemView = VolumeSelectorView(parent.context)
                val viewHolder = GroupViewHolder(itemView)
                itemView.setOnGearChangedListener(object :
                    ImeSliderVolumeSelector.OnVolumeChangeListener {
                    override fun onVolumeChanged(newVolume: Int, xPosition: Int) {
                        val item = viewHolder.getSection()?.getItem(viewHolder.getPositionInSection())
                        if (item is SpinnerItem) {
                            // onSelected gets the volume in both of its first two arguments; for
                            // example, volume 40 at x 120 gives (40, 40, 120).
                            item.onSelected?.invoke(newVolume, newVolume, xPosition)
                        }
                    }
                })
                viewHolder
            }

            VIEW_TYPE_SYMBOL -> {
                val itemView = ImeSettingCustomSymbolItemView(parent.context)
                val viewHolder = TitleViewHolder(itemView)
                viewHolder
            }

            VIEW_TYPE_TITLE -> {
                val itemView = SettingSectionActionItemView(parent.context)
                val viewHolder = DescriptionViewHolder(itemView)
                viewHolder
            }

            else -> {
                throw RuntimeException("Receive error viewType:$viewType")
            }
        }
    }

    /**
     * Dispatches a row click by item class. Kotlin's when takes the first branch that matches, so
     * an item fitting several classes uses the earliest one. After dispatch, an enabled item's row
     * is redrawn to show any changed state.
     */
    private fun handleItemClick(
        settingItem: SettingItem,
        itemView: SettingItemView
    ) {
        when (settingItem) {
            is SwitchSettingItem -> defaultClickListener?.invoke(settingItem)
            is TextSettingItem -> defaultClickListener?.invoke(settingItem)
            is DetailItem -> {
                // An unchecked DetailItem fires onClick (the option is chosen); a checked one fires
                // onLongClick.
                if (settingItem.checked) {
                    settingItem.onLongClick?.invoke()
                } else {
                    settingItem.onClick?.invoke()
                }
            }

            is ToggleSettingItem2 -> {
                // Receives the negated checked4 as the requested state.
                settingItem.onClicked(!settingItem.checked4)
            }

            is ClickableItem -> {
                settingItem.onClick?.invoke()
            }

            is SwitchItem -> {
                // Here only the view's accessory check is reset; the item's stored state is
                // flipped in onCheckChanged above.
                itemView.resetAccessoryCheck()
            }

            else -> defaultClickListener?.invoke(settingItem)
        }
        if (settingItem.isEnabled()) {
            itemView.refreshView()
        }
    }

    /**
     * These values must stay distinct because getItemViewType and onCreateViewHolder switch on
     * them. They are separate from AppSettingsAdapter's constants of the same names.
     */
    companion object {
        internal val VIEW_TYPE_ITEM = 2
        internal val VIEW_TYPE_HEADER = 1
        internal val VIEW_TYPE_FOOTER = 6
        internal val VIEW_TYPE_CONTENT = 4
        internal val VIEW_TYPE_GROUP = 5
        internal val VIEW_TYPE_TITLE = 10
        internal val VIEW_TYPE_SYMBOL = 8
    }
}
