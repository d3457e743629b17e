/*
 * Lays out and scrolls one horizontal row of item views for a SelfDrawScrollView. A full pass
 * first picks an anchor: the pending position, else the previous first child, else position 0 at
 * offset 0. It then places views left to right until the width is covered, or through every item
 * on a MEASURE pass. Scrolling goes through computeScrollOffset and scrollBy. These load
 * LayoutState from the edge child and let fill add views on the side being revealed while
 * recycling views on the other side, then shift every child by the distance actually scrolled.
 * AnchorInfo.valid is the shared switch: resetLayout or a pending position clears it, and the next
 * runPass or drawLayout rebuilds the row.
 */
package com.tencent.wetype.plugin.hld.candidate.selfdraw.scrollview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.Log
import kotlin.math.abs

class ScrollLayoutHelper(context: Context) : SelfDrawScrollView.LayoutManager(context) {
	/**
	 * 待办位置
	 */
	private var pendingPosition = -1

	/**
	 * 待办 offset
	 */
	private var pendingOffset = Integer.MIN_VALUE

	/**
	 * After runPass, position and offset describe the item after the placed anchor and its left x,
	 * not the first child.
	 */
	private var anchorInfo = AnchorInfo(0, 0)

	private var layoutState = LayoutState()

	/**
	 * Equality and hash compare only position and offset, never valid.
	 */
	class AnchorInfo(var position: Int, var offset: Int) {
		var valid = false

		// The -1 and MIN_VALUE markers mean unset, and clearing valid makes the next runPass
		// rebuild.
		fun reset() {
			position = -1
			offset = Integer.MIN_VALUE
			valid = false
		}

		// Leaves valid untouched; runPass sets it once the row is placed.
		fun setDefaults() {
			position = 0
			offset = 0
		}
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is AnchorInfo) return false
			return this.position == other.position && this.offset == other.offset
		}

		override fun hashCode(): Int {
			return position * 31 + offset
		}

		override fun toString(): String {
			return "AnchorInfo(mPosition=$position, mOffset=$offset)"
		}
	}

	/**
	 * Scratch state for one scroll step, reloaded by updateLayoutState before each fill.
	 */
	class LayoutState {
		//! 当前剩余要layout的宽度
		var available = 0

		//! 当前layout consume的总的distance
		var scrollOffset = 0

		var currentPosition = 0

		/**
		 * LAYOUT_START (-1) or LAYOUT_END (1); it steps currentPosition and gives the sign of each
		 * move of lastScrollDelta.
		 */
		var layoutDirection = 0

		//! 在填充时，代表的是当前填充的point
		//! 初始scroll state是0，当前填充数据是向右填充，此值为填充的child view的右边界；向左填充，此值为填充的child
		//view的左边界
		var lastScrollDelta = 0

		/**
		 * Turns false once currentPosition walks past either end, which ends the loop in fill.
		 */
		fun hasMore(state: SelfDrawScrollView?): Boolean {
			if (state == null) return false
			return currentPosition >= 0 && currentPosition < state.getItemCount()
		}

		/**
		 * The position advances even when no view comes back, so fill cannot stall; layoutChild
		 * then counts 0 width.
		 */
		fun nextView(recycler: SelfDrawScrollView?): SelfDrawScrollView.ItemView? {
			val view = recycler?.getChildViewForPosition(currentPosition)
			currentPosition += layoutDirection
			return view
		}

		/**
		 * currentPosition -1 makes hasMore false, so a scroll with no children lays nothing out;
		 * layoutDirection is kept.
		 */
		fun reset() {
			available = 0
			scrollOffset = 0
			currentPosition = -1
			lastScrollDelta = 0
		}

		override fun toString(): String {
			return "layoutDir" + layoutDirection + " " +
					"available" + available + " " +
					"mCurrentPosition" + currentPosition + " " +
					"mScrollOffset" + scrollOffset
		}

		companion object {
			const val LAYOUT_START = -1
			const val LAYOUT_END = 1
		}
	}
	private fun getChildCount(): Int {
		return recyclerView?.getChildNum() ?: 0
	}

	private fun getTotalItemCount(): Int {
		return recyclerView?.getItemCount() ?: 0
	}

	/**
	 * Removes the leading children whose right edge is at or before scrollOffset, which the coming
	 * shift pushes fully off the left. If no child passes that edge, nothing is removed.
	 */
	private fun recycleFromStart(recycler: SelfDrawScrollView) {
		val childCount = recycler.getChildNum();
		val scrollOffset = layoutState.scrollOffset
		for (i in 0 until childCount) {
			val child: SelfDrawScrollView.ItemView = recycler.mChildSelfDrawViews[i]
			if (child.right > scrollOffset) {
				// stop removing views, as all views are visible.
				removeFromStart(i, recycler)
				return
			}
		}
	}

	private fun removeFromEnd(indexToRemove: Int, recycler: SelfDrawScrollView) {
		for (i in 0 until indexToRemove) {
			val child = recycler.removeLastChild()
			if (child != null) {
				recycler.recycleChildView(child)
			}
		}
	}

	private fun removeFromStart(indexToRemove: Int, recycler: SelfDrawScrollView) {
		for (i in 0 until indexToRemove) {
			val child = recycler.removeFirstChild()
			if (child != null) {
				recycler.recycleChildView(child)
			}
		}
	}

	/**
	 * Example: width 1000, last child right 1100, dx 300. scrollOffset is 100 and available is
	 * 200. fill places a 150 wide child at 1100 and another at 1250, overshooting by 100, and
	 * returns 300. consumed is 400, so all 300 is scrolled.
	 */
	private fun scrollBy(dx: Int, dy: Int): Int {
		if (getTotalItemCount() == 0 || dx == 0) {
			return 0
		}

		val layoutDirection = if (dx > 0) LayoutState.LAYOUT_END else LayoutState.LAYOUT_START
		val absDx = abs(dx)

		recyclerView?:return 0
		updateLayoutState(layoutDirection, absDx, recyclerView!!)

		// The left operand is read before fill runs, so consumed is the room already past the edge
		// plus the width newly laid out.
		val consumed = layoutState.scrollOffset + fill()

		if (consumed < 0) {
			Log.d("HDM#LayoutState", "Don't have any more elements to scroll")
			return 0
		}

		// Clamps at the data edge: with 100 px past the edge, no more items and dx 300, only 100
		// is scrolled.
		val scrolled = if (absDx > consumed) layoutDirection * consumed else dx
		offsetChildren(-scrolled)

		return scrolled
	}

	override fun canScrollVerticallyBy(i: Int): Boolean {
		return false
	}

	/**
	 * A negative i asks about scrolling toward the start.
	 */
	override fun canScrollHorizontallyBy(i: Int): Boolean {
		if (getTotalItemCount() == 0 || getChildCount() == 0) return false
		if (i < 0) {
			return findFirstVisibleItemPosition() > 0
		}
		val lastPos = findLastFullyVisibleItemPosition()
		return !(lastPos == getTotalItemCount() - 1 || lastPos == -1)
	}

	override fun isHorizontallyScrollable(): Boolean {
		return true
	}

	override fun isVerticallyScrollable(): Boolean {
		return false
	}

	override fun drawLayout(context: Context, canvas: Canvas) {

		val recycler = recyclerView
		if (getTotalItemCount() == 0 || recycler == null) {
			return
		}
		// Rebuilds the row only when the anchor was invalidated, so plain redraws reuse the placed
		// children.
		if (!anchorInfo.valid) {
			runPass(SelfDrawScrollView.LayoutManager.Pass.DRAW)
		}
		for (child in recycler.mChildSelfDrawViews) {
			// draw
			val parent  = Rect()
			recycler.getDrawingRect(parent)
			child.draw(context, canvas, parent)
		}
	}

	/**
	 * Needs no earlier call. Children are recycled, re-anchored and re-added in order, and their
	 * left edges are relative to the view's left.
	 */
	override fun runPass(pass: Pass) {
		if (anchorInfo.valid) {
			return
		}
		layoutChildren()
		fillFromAnchor()

		var currentRight : Int = anchorInfo.offset
		var currentPos : Int =  anchorInfo.position
		// MEASURE ignores the width limit and places every item from the anchor onward.
		while(currentPos < getTotalItemCount() && (currentRight < (recyclerView?.width ?: 0) || pass == Pass.MEASURE)) {
			val childView = recyclerView?.getChildViewForPosition(currentPos)
			if (childView == null) {
				break
			} else {
				childView.setPosition(currentRight, 0)
				recyclerView?.addChildView(childView, -1)
				currentRight = childView.right
				if (currentRight >= (recyclerView?.width ?: 0) && pass != Pass.MEASURE) break
			}
			currentPos ++
		}
		anchorInfo.valid = true
	}

	override fun resetLayout() {
		anchorInfo.valid = false
	}

	override fun computeScrollOffset(scrollX: Int, scrollY: Int): Pair<Int, Int> {
		return Pair(scrollBy(scrollX, scrollY), 0)
	}

	/**
	 * 几个regardViews被清洗后，holder回流，需要再填充，即初始化新的anchor
	 */
	private fun layoutChildren() {
		// Taken before recycling so the old first child can still serve as the anchor.
		val anchorChildView = recyclerView?.getChildViewAt(0)
		//1.recycleAll views
		recyclerView?.recycleAllChildViews()
		//2. apply pending
		if (applyPendingPosition()) return
		//更新锚点view
		if (anchorToChild(anchorChildView)) return
		//没有子view
		anchorInfo.setDefaults()
	}

	/**
	 * Clearing the anchor forces the next pass to start at this position.
	 */
	fun setPendingPosition(position: Int) {
		pendingPosition = position
		pendingOffset = Integer.MIN_VALUE
		anchorInfo.reset()
	}

	fun setPendingPositionAndOffset(position: Int, offset: Int) {
		pendingPosition = position
		pendingOffset = offset
		anchorInfo.reset()
	}

	private fun applyPendingPosition():Boolean {
		if (pendingPosition == -1) {
			pendingOffset = Integer.MIN_VALUE
			return false
		}
		// go to initial
		anchorInfo.position = pendingPosition
		// A pending position without an offset starts at x 0.
		anchorInfo.offset = if (pendingOffset != Integer.MIN_VALUE) pendingOffset else 0
		pendingPosition = -1
		pendingOffset = Integer.MIN_VALUE
		return true
	}

	private fun anchorToChild(child: SelfDrawScrollView.ItemView?): Boolean {
		child?:return false
		// Holder positions outside the item range are not accepted as anchors.
		if (child.getHolderPosition() >= 0 && child.getHolderPosition() < getTotalItemCount()) {
			anchorInfo.position = child.getHolderPosition()
			anchorInfo.offset = child.left
			return true
		}
		return false
	}

	/**
	 * END starts from the last child: the next position is its position + 1, scrollOffset is how
	 * far its right edge extends past the width, and the fill point is that right edge. START
	 * mirrors this from the first child's left edge. available is the part of the request not
	 * covered by that overhang.
	 */
	private fun updateLayoutState(layoutDir: Int, available: Int, recycler: SelfDrawScrollView) {
		layoutState.layoutDirection = layoutDir
		if (layoutDir == LayoutState.LAYOUT_END) {
			//! 得到当前recycler view 中的最后的view
			val childView = getLastChild(recycler)
			if (childView != null) {
				layoutState.currentPosition = (childView.viewHolder?.position ?: -1) + 1
				layoutState.scrollOffset = childView.right - recycler.width
				layoutState.lastScrollDelta = childView.right
				layoutState.available = available - layoutState.scrollOffset
			} else {
				//! 回到recyclerview layout计算的anchor状态；
				layoutState.reset()
			}
		} else {
			val childView = getFirstChild(recycler)
			if (childView != null) {
				// A child without a holder gives position 0 here.
				layoutState.currentPosition = (childView.viewHolder?.position ?: 1) - 1
				layoutState.scrollOffset = -childView.left
				layoutState.lastScrollDelta = childView.left
				layoutState.available = available - layoutState.scrollOffset
			} else {
				//! 回到recyclerview layout计算的anchor状态；
				layoutState.reset()
			}
		}
	}

	/**
	 * 在锚点位置放置锚点view，并把锚点移到它之后
	 */
	private fun fillFromAnchor() {
		val view = recyclerView?.getChildViewForPosition(anchorInfo.position)
		view?.let {
			it.setPosition(anchorInfo.offset, 0)
			recyclerView?.addChildView(it, -1)
			// An anchor lying wholly left of the view is moved back to x 0.
			if (it.right <= 0) {
				it.setPosition(0, 0)
			}
			anchorInfo.position = anchorInfo.position + 1
			anchorInfo.offset = it.right
		}
	}

	/**
	 * Returns how much of available was used, including overshoot. Example: start 200, children
	 * 150 and 150 leave available at -100, so it returns 300. A negative available is folded into
	 * scrollOffset so recycling uses the real shift.
	 */
	private fun fill() : Int {
		recyclerView?:return 0
		val start = layoutState.available
		if (layoutState.available < 0) {
			layoutState.scrollOffset += layoutState.available;
		}
		recycleForDirection(recyclerView)
		var remainingSpace = layoutState.available
		while(remainingSpace > 0 && layoutState.hasMore(recyclerView)) {
			val consumed = layoutChild()
			layoutState.available -= consumed
			remainingSpace -= consumed
			layoutState.lastScrollDelta += (layoutState.layoutDirection * consumed)
			layoutState.scrollOffset += consumed
			if (layoutState.available < 0) {
				layoutState.scrollOffset += layoutState.available
			}
			recycleForDirection(recyclerView)
		}
		return start - layoutState.available
	}

	/**
	 * 找到第一个anchor的view
	 * @return 找到锚点实例
	 */
	private fun findChildInRange(start: Int, end: Int, completelyVisible: Boolean, acceptPartiallyVisible: Boolean) : SelfDrawScrollView.ItemView? {
		// Walks child indexes from start toward end, excluding end, in either direction. The
		// partial mode returns the first child not spanning the whole width; the complete mode
		// returns the first child lying inside 0 to width.
		val next = if (start < end) 1 else -1
		var i = start
		while (i != end) {
			val child = recyclerView?.getChildViewAt(i) ?: break
			if (acceptPartiallyVisible) {
				// skip a child that covers the whole width
				if (child.left > 0 || child.right < recyclerView!!.width) {
					return child
				}
			} else if (completelyVisible) {
				if (child.left >= 0 && child.right <= recyclerView!!.width) {
					return child
				}
			}
			i += next
		}
		return null
	}

	/**
	 * @return 第一个ItemView view; NULL 不存在
	 */
	private fun getFirstChild(recycler: SelfDrawScrollView) : SelfDrawScrollView.ItemView? {
		if (getChildCount() == 0) return null
		return recycler.mChildSelfDrawViews.first()
	}

	private fun getLastChild(recycler: SelfDrawScrollView) : SelfDrawScrollView.ItemView? {
		if (getChildCount() == 0) return null
		return recycler.mChildSelfDrawViews.last()
	}


	/**
	 * Toward START the child is inserted at index 0, ending at the fill point. Toward END it is
	 * appended, starting at the fill point. The returned width moves that point.
	 */
	private fun layoutChild() :Int {
		val childView = layoutState.nextView(recyclerView)

		if (layoutState.layoutDirection == LayoutState.LAYOUT_START) {
			recyclerView?.addChildView(childView, 0)
			//! offset to left
			childView?.setPosition(layoutState.lastScrollDelta - childView!!.contentWidth, 0)
		} else {
			//! offset to right
			childView?.setPosition(layoutState.lastScrollDelta, 0)
			recyclerView?.addChildView(childView, -1)
		}
		return childView?.contentWidth ?: 0
	}

	/**
	 * @param offset 为负，向左移动
	 */
	private fun offsetChildren(offset: Int) {
		recyclerView?:return
		for (view in recyclerView!!.mChildSelfDrawViews) {
			view.left += offset
		}
	}

	/**
	 * 向右加载数据，在屏幕左侧移除不可见的view
	 * 向左加载数据，在屏幕右侧移除不可见的view
	 */
	private fun recycleForDirection(recycler: SelfDrawScrollView?) {
		recycler?:return
		if (layoutState.layoutDirection == LayoutState.LAYOUT_START) {
			recycleFromEnd(recycler!!)
		} else {
			recycleFromStart(recycler!!)
		}
	}

	/**
	 * The border is the width minus the coming shift. Scanning from the back, the first child
	 * starting before the border stays, and every child after it is removed.
	 */
	private fun recycleFromEnd(recycler: SelfDrawScrollView) {
		val childNum = recycler.getChildNum()
		val boarder : Int = recycler.width -  layoutState.scrollOffset
		for (i in childNum - 1 downTo 0) {
			val child = recycler.mChildSelfDrawViews[i]
			if (child.left < boarder) {
				removeFromEnd(childNum - i - 1, recycler)
				break
			}
		}
	}

	fun findFirstVisibleItemPosition(): Int {
		// Returns the position of the first child lying completely inside the view, or -1.
		val child =findChildInRange(0, getChildCount(), true, false)
		return child?.viewHolder?.position ?: -1
	}

	/**
	 * @param fraction 0~1，在宽度占比的方位内，找到最后一个view，如果是需要向右填充的话，可以用该方法
	 */
	fun findPositionAtRatio(fraction: Float) : Int {
		// Example: width 1000, child left 900, contentWidth 200, fraction 0.6. 100 px are shown,
		// which is less than 120, so the previous position is returned, or -1 at position 0.
		val child = findChildInRange(getChildCount() - 1, -1, false, true) ?:return -1
		recyclerView?:return -1
		val fractionWidth  = (child.contentWidth * fraction).toInt()
		val position = child.viewHolder?.position ?: -1

		return if (recyclerView!!.width - child.left >= fractionWidth) position else if (position > 0) { position - 1 } else -1
	}

	fun findFirstFullyVisibleItemPosition():Int {
		val child = findChildInRange(0, getChildCount(), true, false)
		return child?.viewHolder?.position ?: -1
	}

	fun findLastVisibleItemPosition():Int {
		// Scans backward and returns the last child that lies completely inside the view, or -1.
		val child = findChildInRange(getChildCount() - 1, -1, true, false)
		return child?.viewHolder?.position ?: -1
	}

	fun findLastFullyVisibleItemPosition():Int {
		val child = findChildInRange(getChildCount() - 1, -1, true, false)
		return child?.viewHolder?.position ?: -1
	}
}
