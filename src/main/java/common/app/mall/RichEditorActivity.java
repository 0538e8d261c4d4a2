/*
 * Plain-text editor for an article body that converts between HTML paragraphs and lines of text.
 * setLayout leads to initView. There the incoming HTML is flattened to text, and the done button
 * turns each non-blank line back into an escaped paragraph.
 */
package common.app.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;

import com.youlaishop.app.R;

import common.app.ui.view.TitleBarView;

/**
 * 文章正文编辑：打开时把 extra "desc"（HTML）的文字放进输入框，每行一段；点“完成”把各段写成
 * &lt;p&gt; 段落，以 extra "html" 交回（全空时为 ""）。返回键不交回。
 */
public class RichEditorActivity extends BaseActivity {

    public EditText editText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_rich_editor);
    }

    @Override
    public void initView() {
        TitleBarView titleBar = findViewById(R.id.title_bar);
        titleBar.setText(getString(R.string.rich_editor_title));
        titleBar.setOnTitleBarClickListener(new TitleBarView.OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // The left button finishes without setResult, so the caller gets RESULT_CANCELED.
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
        editText = findViewById(R.id.rich_editor_text);
        String desc = getIntent().getStringExtra("desc");
        // Html.fromHtml drops the tags, and trim removes the whitespace that block tags leave at
        // both ends.
        editText.setText(desc == null ? "" : Html.fromHtml(desc, Html.FROM_HTML_MODE_COMPACT).toString().trim());
        findViewById(R.id.rich_editor_done).setOnClickListener(v -> {
            StringBuilder html = new StringBuilder();
            for (String line : editText.getText().toString().split("\n")) {
                // Each line is trimmed and HTML-escaped, so typed markup stays text. For example
                // "a & b" becomes <p>a &amp; b</p>, and blank lines are skipped.
                if (!line.trim().isEmpty()) html.append("<p>").append(TextUtils.htmlEncode(line.trim())).append("</p>");
            }
            setResult(RESULT_OK, new Intent().putExtra("html", html.toString()));
            finish();
        });
    }
}
