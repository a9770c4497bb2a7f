/*
 * Flattens titled sections into one list. Each section takes count + 1 positions, header first.
 * The insertion-ordered sections map drives counting and lookup. Header rows come from an
 * ArrayAdapter of titles, and child rows are delegated to mChildAdapter with a running offset.
 * Section indexing and pinned-header state use a separate list, mAll, with a cached title array.
 * Callers must keep mAll consistent with the sections they add. Scroll events are passed on to
 * PinnedHeaderListView and an optional listener.
 */
package com.auto.topcars.base;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.auto.topcars.R;
import com.auto.topcars.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PinnedMainAdapter extends PinnedHeaderAdapter implements
        SectionIndexer, AbsListView.OnScrollListener {
    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;
    /**
     * Pairs of title and child count, used only for section indexing and the pinned header.
     * addSection does not fill it.
     */
    public ArrayList<Pair<String, Integer>> mAll = new ArrayList<Pair<String, Integer>>();
    /**
     * Insertion order fixes the section order on screen. Re-adding a title replaces its count but
     * keeps its place, while headers gains a second entry.
     */
    private final Map<String, Integer> sections = new LinkedHashMap<String, Integer>();
    public static final int TYPE_SECTION_HEADER = 0;
    private ArrayAdapter<String> headers;
    public int selectItem;
    public ArrayListAdapter mChildAdapter;
    private String[] mSections;
    public Context mContext;
	/**
	 * Position of the last View scrolled
	 */
	public int mLastPosition = -1;

    private boolean mIsHaveHeader = false;

    public void setIsHaveHeader(boolean isHaveHeader) {
        this.mIsHaveHeader = isHaveHeader;
    }

    /**
     * Callback when scrollState has changed
     */
    private OnScrollStateChangedListener onScrollStateChangedListener;

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener onScrollStateChangedListener) {
        this.onScrollStateChangedListener = onScrollStateChangedListener;
    }

    public PinnedMainAdapter(Context c) {
        mContext = c;
        headers = new ArrayAdapter<String>(mContext,
                R.layout.pinnedlistheader, R.id.tvpinnedheader);
    }

    /**
     * The new adapter starts empty, so call this before addSection or earlier titles are dropped.
     */
    public void setHeaders(int res, int textView) {
        headers = new ArrayAdapter<String>(mContext, res, textView);
    }

    /**
     * Leaves mAll and the cached mSections untouched.
     */
    public void clear() {
        sections.clear();
        headers.clear();
    }

    public Map<String, Integer> getSectionsMap() {
        return sections;
    }

    public ArrayAdapter<String> getHeader() {
        return headers;
    }

	/**
	 * 用于悬浮头部
	 *
	 * @return PINNED_HEADER_GONE, PINNED_HEADER_VISIBLE or
	 * PINNED_HEADER_PUSHED_UP
	 */
	@Override
	public int getPinnedHeaderState(int position) {
		// The list position is shifted down by one, plus one more when the list has an extra
		// header. For example, with the flag set, position 3 becomes 1. A negative result hides
		// the pinned header.
		if (mIsHaveHeader) {
			position--;
		}
		position--;

		if (position < 0) {
            return PINNED_HEADER_GONE;
        }

        int realCount = getCount();
        if (realCount == 0) {
            return PINNED_HEADER_GONE;
        }
        // A section whose title is the empty string shows no pinned header.
        if (getSections()[getSectionForPosition(position)].equals("")) {
            return PINNED_HEADER_GONE;
        }

        int section = getSectionForPosition(position);
        int nextSectionPosition = getPositionForSection(section + 1);
        // On the last row before the next section starts, the header is pushed up to make room for
        // the next one.
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return PINNED_HEADER_PUSHED_UP;
        }

        return PINNED_HEADER_VISIBLE;
    }

    public void addChildAdatper(ArrayListAdapter m) {
        mChildAdapter = m;
    }

    @Override
    public int getPositionForSection(int section) {
        // The section is clamped into 0..mAll.size()-1.
        int clampedSection = section;
        if (clampedSection < 0)
            clampedSection = 0;

        if (clampedSection >= mAll.size()) {
            clampedSection = mAll.size() - 1;
        }

        int position = 0;

        // Sums counts of earlier sections: the first adds only its count, later ones add count + 1
        // for their header. With mAll [(A,3),(B,2),(C,4)], section 2 gives 3 + 3 = 6.
        for (int i = 0; i < mAll.size(); i++) {
            if (clampedSection == i) {
                break;
            }
            if (i == 0) {
                position += mAll.get(i).second;
            } else {
                position += mAll.get(i).second + 1;
            }

        }
        return position;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Inverse walk over the same spans. With [(A,3),(B,2),(C,4)], A covers 0-2, B 3-5 and C
        // 6-10. Position 4 gives 1, and 11 gives -1.
        int sectionStart = 0;
        for (int i = 0; i < mAll.size(); i++) {
            Pair<String, Integer> pair = mAll.get(i);
            int num = 0;
            if (i == 0) {
                num = pair.second;
            } else {
                num = pair.second + 1;

            }
            if (position >= sectionStart && position < sectionStart + num) {
                return i;
            }

            sectionStart += num;
        }

        return -1;
    }

    @Override
    public String[] getSections() {
        // Cached after the first call. After changing mAll, call clearSection, or stale titles are
        // returned.
        if (mSections != null) {
            return mSections;
        }

        int size = mAll.size();

        mSections = new String[size];

        for (int i = 0; i < size; i++) {
            mSections[i] = mAll.get(i).first;
        }
        return mSections;
    }

    public void clearSection() {
        mSections = null;
    }

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// Records the first visible row, then lets PinnedHeaderListView reposition its floating
		// header.
		mLastPosition = firstVisibleItem;

		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollStateChangedListener != null) {
            onScrollStateChangedListener.onScrollStateChanged(view, scrollState);
        }
    }

    public interface OnScrollStateChangedListener {
        /**
         * See {@link AbsListView.OnScrollListener#onScrollStateChanged(AbsListView, int)}
         */
        public void onScrollStateChanged(AbsListView view, int scrollState);
    }

    /**
     * 添加分组块信息<br>
     * 分组列表信息.<br>
     *
     * @param section      块信息
     * @param itemCount 该块的子项个数
     */
    public void addSection(String section, int itemCount) {
        // Title and count are added together, so the index of a title in headers matches the
        // section order that getView counts with sectionnum.
        this.headers.add(section);
        this.sections.put(section, itemCount);
    }

	/**
	 * 获得对应位置数据
	 *
	 * @param position position
	 * @return 数据
	 */
	@Override
	public Object getItem(int position) {
		// 前面各块子项的总数
		int offset = 0;
		// With sections {A:2, B:3}, position 0 is header A, 1-2 are children 0-1, 3 is header B,
		// and 4-6 are children 2-4. Position 4 skips A (size 3), becomes 1 with offset 2, and
		// returns child 2. Past the end it returns null.
		for (Object section : this.sections.keySet()) {
			// Header
			if (position == 0)
				return section;

			int size = this.sections.get(section) + 1;
			if (position < size)
				return mChildAdapter.getItem(offset + position - 1);
			// 对应下一块
			position -= size;
			offset += size - 1;
		}
		return null;
	}

	/**
	 * 获得下标对应的位置
	 *
	 * @param position position
	 * @return position
	 */
	public int getItemIndex(int position) {
		// Gives the position within its section: 0 for a header, k for the k-th child counting
		// from 1. It also returns 0 past the end.
		for (Object section : this.sections.keySet()) {
			// 当前块的长度
			int size = this.sections.get(section) + 1;
			if (position == 0 || position < size)
				return position;
			// 对应下一块
			position -= size;
		}
		return 0;
	}

    /**
     * Zero-based child index within its section, or -1 for a header or a position past the end.
     * For example, with {A:2, B:3}, position 4 gives 0.
     */
    public int getChildPosition(int position) {
        for (Object section : this.sections.keySet()) {
            int size = this.sections.get(section) + 1;
            if (position == 0) {
                return -1;
            }
            if (position < size) {
                return position - 1;
            }
            position -= size;
        }
        return -1;
    }

    /**
     * The total number of items across all sections, plus one for each section
     * header.
     */
    public int getCount() {
        // For example, {A:2, B:3} gives 3 + 4 = 7 rows.
        int total = 0;
        for (Integer i : this.sections.values()) {
            // 每一块的的size+一个Label头标题
            total += i + 1;
        }
        return total;
    }

    /**
     * Prevent the header from being recycled.
     */
    public int getViewTypeCount() {
        // Header rows (type 0) and child rows (type 1) get separate recycled views.
        // getItemViewType returns -1 past the end.
        return 2;
    }

    public int getItemViewType(int position) {
        for (Object section : this.sections.keySet()) {
            // 当前块的长度
            int size = this.sections.get(section) + 1;
            // 当前id
            if (position == 0)
                return TYPE_SECTION_HEADER;
            if (position < size)
                return 1;
            // 对应下一块
            position -= size;
        }
        return -1;
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    /**
     * Header rows cannot be clicked or selected.
     */
    public boolean isEnabled(int position) {
        return (getItemViewType(position) != TYPE_SECTION_HEADER);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        /**
         * Integer , 每一块的个数
         * Object , 每一块的标题
         */
        int sectionnum = 0;
        // 前面各块子项的总数
        int offset = 0;
        // Same walk as getItem. sectionnum picks the header title from headers, and offset maps to
        // the child adapter's index. convertView is handed on as is, relying on the view types to
        // keep header and child views apart.
        for (Object section : this.sections.keySet()) {
            // 每一块的个数 + 其头标题
            int size = this.sections.get(section) + 1;
			if (position == 0)
				return headers.getView(sectionnum, convertView, parent);
			// position - 1 =减掉第一个
			if (position < size)
				return mChildAdapter.getView(offset + position - 1, convertView, parent);
			// 请求的下一块
			position -= size;
			sectionnum++;
			offset += size - 1;
		}
		return null;
	}

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void configurePinnedHeader(View header, int position, int alpha) {
        TextView lSectionHeader = (TextView) header;
        // With an extra list header, the position is shifted by one before the section lookup.
        if (mIsHaveHeader) {
            lSectionHeader.setText(getSections()[getSectionForPosition(position - 1)]);
        } else {
            lSectionHeader.setText(getSections()[getSectionForPosition(position)]);
        }

    }
}
