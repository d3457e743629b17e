/*
 * Holds child self-drawn views, stacks them at the group's own margin offset, and sizes itself
 * from a fixed size, from the root Android view, or from its largest non-gone child. Layout runs
 * on the children first. Visibility changes are pushed down to every child. Attach, detach, draw
 * and id lookups are forwarded through the children, and drawing happens inside the group's
 * bounds.
 */
package com.tencent.wetype.plugin.hld.candidate.selfdraw.selfview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.ViewGroup
import kotlin.math.max

open class SelfDrawGroupView(context: Context) : SelfDrawView(context) {

    companion object {

    }

    private var savedVisibility = 0

    override fun getVisibility(): Int {
        return savedVisibility
    }

    /**
     * Keyed by view id, so a child added with an id already present replaces the earlier one.
     * HashMap order also means children draw and attach in no set order.
     */
    protected val children: HashMap<Int, SelfDrawView> = HashMap<Int, SelfDrawView>()

    /**
     * Every child is placed at the same offset, so children overlap rather than being laid out in
     * a row.
     */
    override fun layoutChildren() {
        for (child in children.values) {
            child.setPosition(marginLeft, marginTop);
        }
    }

    override fun measureContent() {
        var maxWidth = 0;
        if (margins.width > 0) {
            maxWidth = margins.width;
        } else if (margins.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            maxWidth = rootView?.width ?: 0;
        } else {
            for (child in children.values) {
                if (child.isGone) {
                    continue;
                }
                child.ensureLayout();
                // Each child's content width already includes that child's own margins.
                maxWidth = max(maxWidth, child.contentWidth);
            }
        }
        contentWidth = maxWidth;
        // Adds the group's margins to the width picked above. For example, a widest child of 30
        // with margins 2 and 2 gives 34.
        contentWidth = measuredWidth + (marginRight + marginLeft);

        var maxHeight = 0;
        if (margins.height > 0) {
            maxHeight = margins.height;
        } else if (margins.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            var rootHeight: Int = rootView?.height ?: 0
            // A root that has not been laid out yet reports height 0, so its measured height is
            // tried instead.
            if (rootHeight == 0) {
                rootHeight = rootView?.measuredHeight ?: 0
            }
            maxHeight = rootHeight;
        } else {
            for (child in children.values) {
                if (child.isGone) {
                    continue;
                }
                child.ensureLayout();
                maxHeight = max(maxHeight, child.contentHeight);
            }
        }
        contentHeight = maxHeight;
        contentHeight = measuredHeight + (marginTop + marginBottom);
    }

    /**
     * Children are laid out before the group measures itself, so the child loops in measureContent
     * find their sizes already computed.
     */
    override fun ensureLayout() {
        for (child in children.values) {
            if (child.isGone) {
                continue;
            }
            child.ensureLayout();
        }
        super.ensureLayout();
    }

    override fun onAttach() {
        for (child in children.values) {
            // Only visible children are attached, while onDetach detaches all of them.
            if (child.isVisible) {
                child.onAttach();
            }
        }
    }

    override fun onDetach() {
        super.onDetach();
        for (child in children.values) {
            child.onDetach();
        }
    }

    override fun drawContent(context: Context, canvas: Canvas, rect: Rect) {
        for (child in children.values) {
            if (child.isVisible) {
                // Each child draws relative to this group's bounds within the parent rect, so
                // child positions are offsets from the group.
                child.draw(context, canvas, getBoundsIn(rect));
            }
        }
    }

    fun addChild(child: SelfDrawView) {
        child.setParent(this);
        children.put(child.getViewId(), child);
    }

    override fun findViewById(id: Int): SelfDrawView? {
        // -1 is the id of views that never had one set, so it never matches here.
        if (id == -1) {
            return null;
        }
        if (getViewId() == id) {
            return this;
        }
        for (child in children.values) {
            val view = child.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility);
        // Children change only when the value differs from the one last saved here. Each child's
        // own setVisibility then refreshes it.
        if (savedVisibility != visibility) {
            for (child in children.values) {
                child.setVisibility(visibility);
            }
        }
        savedVisibility = visibility;
    }

}
