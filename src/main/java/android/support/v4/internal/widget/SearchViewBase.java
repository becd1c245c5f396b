/*
 * A search title bar that inflates a layout holding a query EditText and a home button. It turns
 * edits into query-change callbacks and editor actions into submits, all sent to one
 * OnQueryTextListener. The field lastQuery is shared by the change path and the set path: it
 * filters repeated change callbacks and decides which query type a programmatic set reports.
 * setQuery swaps the text with the watcher detached, so the listener gets a submit for it but no
 * change.
 */
package android.support.v4.internal.widget;

import android.content.Context;
import android.support.v4.widget.OnQueryTextListener;
import android.support.v4.widget.SearchQueryView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.standalone.R;

public class SearchViewBase extends LinearLayout implements SearchQueryView {
    private ImageView homeButton;
    private final TextView.OnEditorActionListener editorActionListener = new SubmitOnEditorActionListener(this);
    private Runnable showImeRunnable = new ShowImeRunnable(this);
    /**
     * Text last seen by notifyQueryChanged or setQuery; null until the first of them runs.
     */
    private CharSequence lastQuery;
    private EditText queryEditText;
    OnQueryTextListener queryListener;
    private TextWatcher textWatcher = new QueryTextWatcher(this);

    public SearchViewBase(Context context) {
        this(context, null);
    }

    public SearchViewBase(Context context, AttributeSet attr) {
        super(context, attr);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.v55_search_title_bar, this,
                true);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The inflated layout must contain an EditText with the framework's id android.R.id.edit.
        this.queryEditText = (EditText) findViewById(android.R.id.edit);
        this.queryEditText.setOnEditorActionListener(this.editorActionListener);
        this.queryEditText.addTextChangedListener(this.textWatcher);
        this.homeButton = (ImageView) findViewById(R.id.home);
        this.homeButton.setVisibility(VISIBLE);
        this.homeButton.setOnClickListener(new HomeClickListener(this));
    }

    /**
     * Forwards a change only when a listener is set and the text differs from lastQuery, so an
     * edit that leaves "ab" as "ab" raises nothing. lastQuery is updated either way, so a listener
     * set later sees only the next real change.
     */
    void notifyQueryChanged(CharSequence newText) {
        if (!(this.queryListener == null || TextUtils.equals(newText, this.lastQuery))) {
            this.queryListener.onQueryTextChange(newText.toString());
        }
        this.lastQuery = newText.toString();
    }

    void submitQuery(String queryType) {
        CharSequence query = this.queryEditText.getText();
        // Null or blank queries are dropped without hiding the keyboard or calling the listener; "
        // a  " has a trimmed length of 1 and is submitted untrimmed.
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            setImeVisibility(false);
            if (this.queryListener != null) {
                this.queryListener.onQueryTextSubmit(query.toString(), queryType);
            }
        }
    }

    private void setImeVisibility(boolean visible) {
        if (visible) {
            post(this.showImeRunnable);
            return;
        }
        // Cancels a show still queued by post; otherwise it could reopen the keyboard right after
        // it was hidden.
        removeCallbacks(this.showImeRunnable);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    public void setQuery(String query, String queryType) {
        // Null or empty queries leave both the field and lastQuery untouched.
        if (!TextUtils.isEmpty(query)) {
            // repeating the last query is reported as a plain input submit
            String str = TextUtils.equals(this.lastQuery, query) ? "input" : queryType;
            // Detaching the watcher keeps setText from raising onQueryTextChange; it is added back
            // after the submit so later typing is reported again.
            this.queryEditText.removeTextChangedListener(this.textWatcher);
            this.queryEditText.setText(query);
            this.queryEditText.setSelection(query.length());
            this.queryEditText.requestFocus();
            // Set before the submit so that the next setQuery with the same text counts as a
            // repeat.
            this.lastQuery = query;
            submitQuery(str);
            this.queryEditText.addTextChangedListener(this.textWatcher);
        }
    }

    @Override
    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.queryListener = listener;
    }
}
