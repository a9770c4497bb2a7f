/*
 * Runs a type-ahead search screen. Each change to the text box sends a search request, and
 * onRequestSucceed fills the result list. It then uses displayWhichPart to show the list, a
 * no-result message or the default shortcut area. The shortcut area holds hot words, fetched once
 * in onCreate, and the saved search history, which loadSearchedWord rebuilds from SearchDb on
 * every window focus change and whenever the box is emptied. Tapping the search button or choosing
 * a result saves the word to SearchDb and opens SearchResultActivity with the word in the "word"
 * extra.
 */
package com.auto.topcars.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.auto.topcars.R;
import com.auto.topcars.base.BaseActivity;
import com.auto.topcars.db.SearchDb;
import com.auto.topcars.jsonParser.SearchHotWordParser;
import com.auto.topcars.jsonParser.SearchParser;
import com.auto.topcars.ui.home.adapter.SearchHistoryMultiTextViewContent;
import com.auto.topcars.ui.home.adapter.SearchMultiTextViewContent;
import com.auto.topcars.ui.home.adapter.SearchResultAdapter;
import com.auto.topcars.ui.home.entity.SearchEntity;
import com.auto.topcars.ui.home.entity.SearchHotWordEntity;
import com.auto.topcars.ui.publish.activity.SearchResultActivity;
import com.auto.topcars.utils.CollectionsWrapper;
import com.auto.topcars.utils.DisplayTools;
import com.auto.topcars.volley.RequestCodeConstants;
import com.auto.topcars.volley.ResponseEntity;
import com.auto.topcars.volley.UrlHelper;
import com.auto.topcars.widget.MultiTextView;

import io.realm.RealmResults;

import java.util.ArrayList;

public class SearchActivity extends BaseActivity
{
	private LinearLayout layout_content, layout_hot_list;
	private LinearLayout layout_history_wrap, layout_history_list;
	private ScrollView shortcut;
	private TextView txt_cancel, txt_search, txt_no_content, clear_history;
	private EditText edittext;
	private ListView lv_result;
	private SearchResultAdapter resultAdapter;
	/**
	 * Codes passed to displayWhichPart; each picks one child of layout_content: 0 for shortcut, 1
	 * for lv_result, 2 for txt_no_content.
	 */
	private final int UI_PART_DEFAULT = 0, UI_PART_RESULT_LIST = 1, UI_PART_NO_RESULT = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_search_activity);
		// initData uses lv_result, which is only assigned in fillStaticUI, so the views must
		// already be found when this runs.
		initData();
		// The hot-word request is sent only once, from here; its answer arrives in
		// onRequestSucceed under SEARCH_HOT_WORD.
		getHotWord();
	}

	/**
	 * 在layout_content的子view中只显示uiPart对应的那个(shortcut、lv_result或txt_no_content),
	 * 其余子view全部隐藏。
	 * 
	 * @param uiPart UI_PART_DEFAULT、UI_PART_RESULT_LIST或UI_PART_NO_RESULT
	 */
	private void displayWhichPart(int uiPart)
	{
		// Any uiPart other than the three codes keeps this default, so the shortcut area is shown.
		int displayViewId = R.id.shortcut;
		switch (uiPart)
		{
		case UI_PART_DEFAULT:
			displayViewId = R.id.shortcut;
			break;
		case UI_PART_RESULT_LIST:
			displayViewId = R.id.lv_result;
			break;
		case UI_PART_NO_RESULT:
			displayViewId = R.id.txt_no_content;
			break;
		default:
			break;
		}
		int count = layout_content.getChildCount();
		for (int i = 0; i < count; i++)
		{
			View view = layout_content.getChildAt(i);
			// Children are matched by id only, so a child whose id is none of the three is always
			// hidden.
			if (view.getId() == displayViewId)
			{
				view.setVisibility(View.VISIBLE);
			} else
			{
				view.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// This runs on both gaining and losing focus, so history is rebuilt each time. For
		// example, on return from SearchResultActivity it shows the words saved before leaving.
		loadSearchedWord();
	}

	/**
	 * Shows the history block only when SearchDb holds at least one word. The list is emptied
	 * before a new MultiTextView is added, so repeated calls do not stack copies, and the current
	 * width of layout_history_list is handed to MultiTextView for its layout.
	 */
	private void loadSearchedWord()
	{
		RealmResults<SearchEntity> historyList = SearchDb.getAllSearchWordsHistory(this);

		if (!CollectionsWrapper.isEmpty(historyList))
		{
			layout_history_wrap.setVisibility(View.VISIBLE);
			layout_history_list.removeAllViews();

			SearchHistoryMultiTextViewContent content = new SearchHistoryMultiTextViewContent(this);
			content.setData(historyList);

			MultiTextView historyWord = new MultiTextView(this, layout_history_list.getWidth(), content);
			layout_history_list.addView(historyWord);
		} else
		{
			layout_history_wrap.setVisibility(View.GONE);
		}
	}

	@Override
	protected void fillStaticUI()
	{
		clear_history = (TextView) findViewById(R.id.clear_history);
		clear_history.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Only the stored words and the wrapper's visibility change here; the old
				// MultiTextView stays inside layout_history_list until the next loadSearchedWord
				// removes it.
				SearchDb.deleteAllHistory(SearchActivity.this);
				layout_history_wrap.setVisibility(View.GONE);
			}
		});

		layout_content = (LinearLayout) findViewById(R.id.layout_content);
		layout_history_wrap = (LinearLayout) findViewById(R.id.layout_history_wrap);
		layout_history_list = (LinearLayout) findViewById(R.id.layout_history_list);
		layout_hot_list = (LinearLayout) findViewById(R.id.layout_hot_list);
		shortcut = (ScrollView) findViewById(R.id.shortcut);
		txt_cancel = (TextView) findViewById(R.id.txt_cancel);
		txt_cancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		txt_search = (TextView) findViewById(R.id.txt_search);
		txt_search.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Leading and trailing spaces are dropped, so a box holding only spaces does
				// nothing.
				String word = edittext.getText().toString().trim();
				if (!TextUtils.isEmpty(word))
				{
					SearchEntity entity = new SearchEntity();
					// The millisecond clock is cast to int, which keeps only its low 32 bits and
					// can give a negative number; it becomes the id of a typed word that did not
					// come from the result list.
					entity.setSeries_id((int) System.currentTimeMillis());
					entity.setNew_series_name(word);
					SearchDb.saveSearchWord(SearchActivity.this, entity);

					Intent intent = new Intent();
					intent.putExtra("word", word);
					intent.setClass(SearchActivity.this, SearchResultActivity.class);
					startActivity(intent);
				}

			}
		});
		edittext = (EditText) findViewById(R.id.edittext);
		edittext.setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					// A release over the right-hand area where the delete icon is drawn clears the
					// box.
					if (event.getX() >= edittext.getWidth() - edittext.getTotalPaddingRight())
					{
						// Clearing the text fires afterTextChanged with an empty value, which
						// hides the icon and brings back the default part.
						edittext.setText("");
					}

				}
				// Returning false lets the EditText still handle the touch itself, so the cursor
				// and keyboard behave as usual.
				return false;
			}
		});
		edittext.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Every non-empty change, each typed letter included, sends a new request. With
				// text present, the delete icon is drawn on the right, which is the area the touch
				// listener tests.
				if (!TextUtils.isEmpty(s))
				{
					edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.delete_content, 0);
					doGetRequest(RequestCodeConstants.SEARCH_GET_SEARCH, UrlHelper.makeSearch(s.toString()), SearchParser.class);
				} else
				{
					// An empty box removes the icon, returns to the shortcut area and reloads
					// history, so words saved meanwhile appear.
					edittext.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					displayWhichPart(UI_PART_DEFAULT);
					loadSearchedWord();
				}

			}
		});
		edittext.setOnEditorActionListener(new OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean doSearch = false;
				String inputStr = v.getText().toString().trim();
				switch (actionId)
				{
				// IME_ACTION_UNSPECIFIED has the same value, 0, as IME_NULL, which the Enter key
				// reports.
				case EditorInfo.IME_ACTION_UNSPECIFIED:
				case EditorInfo.IME_ACTION_GO:
				case EditorInfo.IME_ACTION_SEND:
				case EditorInfo.IME_ACTION_DONE:
				case EditorInfo.IME_ACTION_SEARCH:
					if (!TextUtils.isEmpty(inputStr))
					{
						// This only refreshes the suggestion list; unlike txt_search, it neither
						// saves the word nor opens SearchResultActivity.
						doGetRequest(RequestCodeConstants.SEARCH_GET_SEARCH, UrlHelper.makeSearch(inputStr), SearchParser.class);
					}
					// This is set even when the input is empty, so these actions are always
					// reported as handled and nothing else acts on them.
					doSearch = true;
					break;
				default:
					break;
				}
				return doSearch;
			}
		});
		lv_result = (ListView) findViewById(R.id.lv_result);
		lv_result.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				SearchEntity entity = (SearchEntity) parent.getItemAtPosition(position);
				if (entity != null)
				{
					// The tapped entity is saved as it is, keeping its own series id. It is saved
					// even if its name is empty, though only a non-empty name opens the result
					// screen.
					SearchDb.saveSearchWord(SearchActivity.this, entity);
					String word = entity.getNew_series_name();
					if (!TextUtils.isEmpty(word))
					{
						Intent intent = new Intent();
						intent.putExtra("word", word);
						intent.setClass(SearchActivity.this, SearchResultActivity.class);
						startActivity(intent);
					}
				}

			}
		});
		txt_no_content = (TextView) findViewById(R.id.txt_no_content);

		// The screen starts on the shortcut area before any text is typed.
		displayWhichPart(UI_PART_DEFAULT);
	}

	private void initData()
	{
		resultAdapter = new SearchResultAdapter();
		lv_result.setAdapter(resultAdapter);
	}

	private void getHotWord()
	{
		doGetRequest(RequestCodeConstants.SEARCH_HOT_WORD, UrlHelper.makeSearchHotWord(), SearchHotWordParser.class);
	}

	@Override
	protected void onRequestSucceed(int requestCode, ResponseEntity responseEntity, Object[] objs)
	{
		super.onRequestSucceed(requestCode, responseEntity, objs);
		if (requestCode == RequestCodeConstants.SEARCH_GET_SEARCH)
		{
			// A response that arrives after the box was emptied is dropped, so it cannot replace
			// the default part that afterTextChanged already showed.
			if (TextUtils.isEmpty(edittext.getText().toString().trim()))
			{
				return;
			}
			ArrayList<SearchEntity> searchList = (ArrayList<SearchEntity>) responseEntity.getResult();
			// The adapter gets the list before the branch, so an empty result also empties the
			// list view behind the no-result text.
			resultAdapter.setList(searchList);
			if (CollectionsWrapper.isEmpty(searchList))
			{
				displayWhichPart(UI_PART_NO_RESULT);
			} else
			{
				displayWhichPart(UI_PART_RESULT_LIST);
			}
		} else if (requestCode == RequestCodeConstants.SEARCH_HOT_WORD)
		{
			ArrayList<SearchHotWordEntity> hotwords = (ArrayList<SearchHotWordEntity>) responseEntity.getResult();
			// An empty or missing hot-word list leaves any hot words already shown in place.
			if (!CollectionsWrapper.isEmpty(hotwords))
			{
				layout_hot_list.removeAllViews();

				SearchMultiTextViewContent content = new SearchMultiTextViewContent(this);
				content.setData(hotwords);

				MultiTextView hotWord = new MultiTextView(this, layout_hot_list.getWidth(), content);
				layout_hot_list.addView(hotWord);
			}

		}

	}

	@Override
	protected void onRequestError(int requestCode, int returnCode, String message, Object[] objs)
	{
		super.onRequestError(requestCode, returnCode, message, objs);
		// A toast is shown for any failed request, whether search or hot word.
		toastException();
	}

}
