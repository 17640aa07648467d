/*
 * Lets the user type a search string and shows the matching idioms in a list with letter headers,
 * a letter bar for jumping to a group, and a detail screen opened on tap. Each non-empty text
 * change starts a background query through IdiomInfoDAO, which returns an idiom list plus a map
 * from letter to the group's first position. The query sends its result with a sequence number
 * through the inherited handler to handleMsg. handleMsg passes only the newest result on to
 * IdiomExplainAdapter. onDestroy closes the DAO under the same activity lock that queries hold, so
 * a close never interleaves with a running query.
 */
package com.brinotia.bestidiom.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.brinotia.base.util.L;
import com.brinotia.bestidiom.R;
import com.brinotia.bestidiom.adapter.IdiomExplainAdapter;
import com.brinotia.bestidiom.view.LetterListView;
import com.brinotia.game.common.data.IdiomInfoDAO;
import com.brinotia.game.common.model.IdiomInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DictionarySearchActivity extends MyBaseActivity implements LetterListView.OnTouchingLetterChangedListener{
    private static final String tag = DictionarySearchActivity.class.getSimpleName();

    private EditText etSearch;
    private ListView  lv_idiom;
    private LetterListView  ll_letter;

    private IdiomInfoDAO idiomInfoDAO;
    /**
     * Message code that marks a finished query for handleMsg.
     */
    private static final int WHAT_LOAD_SUCCESS = 0x2001;

    private IdiomExplainAdapter idiomAdapter;

    /**
     * Letter to 1-based position of that letter's first idiom; each accepted result replaces it.
     * Before any load it starts empty, so touches on the letter bar do nothing.
     */
    Map<String, Integer> alphaIndexer;

    List<IdiomInfo> idiomInfoList;

    /**
     * Sequence number of the latest query started; handleMsg compares a result's number with it to
     * drop outdated results.
     */
    private int loadCount;

    @Override
    protected int getContentView() {
        return R.layout.activity_explain_search;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is nulled so that a second destroy, or a query thread that runs later, skips it;
        // the lock waits for a query that is running.
        synchronized (this) {
            if (idiomInfoDAO != null) {
                idiomInfoDAO.closeDB();
                idiomInfoDAO = null;
            }
        }
    }

    private void initView() {
        L.d(tag, tag + " initView***********");

        etSearch = (EditText)findViewById(R.id.et_search_idiom);
        lv_idiom = (ListView) findViewById(R.id.lv_idiom);
        ll_letter = (LetterListView)findViewById(R.id.ll_letter);
        ll_letter.setOnTouchingLetterChangedListener(this);

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // Opens the keyboard on entry so the user can type into the focused search field at once.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        initSearchView();
    }

    private void initData() {
        idiomInfoDAO = IdiomInfoDAO.getInstance();

        // The adapter starts with a null list and map, so it reports zero rows until the first
        // query result arrives.
        idiomAdapter = new IdiomExplainAdapter(activity, null, null);
        lv_idiom.setAdapter(idiomAdapter);

        lv_idiom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, DictionaryIdiomDetailActivity.class);
                Bundle bundle = new Bundle();
                IdiomInfo iInfo = null;
                // The position is checked against the current list before use; the detail screen
                // receives the idiom text itself under "KEY_IDIOM_ID".
                if (idiomInfoList != null && idiomInfoList.size() > position) {
                    iInfo = idiomInfoList.get(position);
                }
                if (iInfo != null) {
                    bundle.putString("KEY_IDIOM_ID", iInfo.getIdiom());
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            }
        });

        alphaIndexer = new HashMap<String, Integer>();
    }

    private void loadIdiom(final String text) {
        // Example: typing "a" then "ab" starts loads 1 and 2. If load 1 finishes last, its arg1 of
        // 1 no longer equals loadCount 2, so handleMsg ignores it.
        final int load = ++loadCount;
        new Thread() {
            @Override
            public void run() {
                // The query runs off the main thread and fills its own indexer map; handleMsg hands
                // the list and map of the latest query alone to the screen.
                Map<String, Integer> indexer = new HashMap<String, Integer>();
                List<IdiomInfo> list;
                synchronized (DictionarySearchActivity.this) {
                    // A null DAO means onDestroy has already closed it, so the thread ends without
                    // querying or sending a message.
                    if (idiomInfoDAO == null) {
                        return;
                    }
                    list = idiomInfoDAO.getAllIdiom(text, indexer);
                }
                Message msg = new Message();
                msg.what = WHAT_LOAD_SUCCESS;
                msg.arg1 = load;
                msg.obj = Pair.create(list, indexer);
                handler.sendMessage(msg);
            }
        }.start();
    }

    @Override
    public void onTouchingLetterChanged(String s) {

        // A letter with no group in the current results leaves the list where it is.
        if (alphaIndexer.get(s) != null) {
            // indexer values are 1-based list positions
            int position = alphaIndexer.get(s) - 1;
            L.d(tag, "onTouchingLetterChanged : " + s + " position : " + position);
            lv_idiom.setSelection(position);
        }
    }

    @Override
    public void handleMsg(Message mesg) {
        switch (mesg.what){
            case WHAT_LOAD_SUCCESS:
                // Only the result of the most recent query replaces the list and indexer; older
                // ones are discarded.
                if (mesg.arg1 == loadCount) {
                    Pair<List<IdiomInfo>, Map<String, Integer>> result = (Pair<List<IdiomInfo>, Map<String, Integer>>) mesg.obj;
                    idiomInfoList = result.first;
                    alphaIndexer = result.second;
                    idiomAdapter.update(idiomInfoList, alphaIndexer);
                }
                break;
        }
    }

    private void initSearchView(){
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d(tag, tag + "onTextChanged********" + charSequence);
                // Clearing the field starts no query, so the last shown results stay on screen.
                if (!TextUtils.isEmpty(charSequence))
                    loadIdiom(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
