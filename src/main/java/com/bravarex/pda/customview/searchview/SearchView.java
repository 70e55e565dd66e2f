/*
 * Text box with a "搜索" button, built in code, that reports to two optional callbacks. Every edit
 * sends the full current text to the cCallBack. An editor action on the box, or a tap on the
 * button, sends it to the ICallBack through search(). Both callbacks may be null or set at any
 * time. They are read when an event fires, so setting them after construction works.
 */
package com.bravarex.pda.customview.searchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search box for berth numbers: each change of the text goes to the choice callback as typed; the
 * keyboard's search key or the "搜索" button goes to the search callback.
 */
public class SearchView extends LinearLayout {

    private final EditText etSearch;
    private cCallBack choiceCallBack;
    private ICallBack searchCallBack;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding is 8 dp turned into px. At density 2 that gives 16 px left and right and 8 px
        // top and bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);

        etSearch = new EditText(context);
        etSearch.setHint("请输入泊位号");
        etSearch.setSingleLine(true);
        etSearch.setTextSize(14);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // A width of 0 with weight 1 lets the box take all the width the button leaves.
        addView(etSearch, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for text set from code and when the box is cleared, passing "".
                if (choiceCallBack != null) {
                    choiceCallBack.ChoiceAciton(s.toString());
                }
            }
        });
        // Every editor action triggers a search, whatever actionId is. Returning true consumes it,
        // so the keyboard's default handling does not run.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });

        TextView tvSearch = new TextView(context);
        tvSearch.setText("搜索");
        tvSearch.setTextSize(14);
        tvSearch.setTextColor(Color.parseColor("#1E88E5"));
        tvSearch.setPadding(padding, padding, 0, padding);
        tvSearch.setOnClickListener(v -> search());
        addView(tvSearch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void search() {
        if (searchCallBack != null) {
            searchCallBack.SearchAciton(etSearch.getText().toString());
        }
    }

    public void setOnClickChoice(cCallBack callBack) {
        choiceCallBack = callBack;
    }

    public void setOnClickSearch(ICallBack callBack) {
        searchCallBack = callBack;
    }
}
