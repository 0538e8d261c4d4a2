/*
 * A file picker built entirely in code. onCreate clears the shared FileDao selection, lays out the
 * title, two shortcut buttons, the path line, the file list and the bottom bar, and then opens the
 * storage root. The list adapter and the click handler both read the selection from FileDao, and
 * updateSelection recomputes the footer after each change. open replaces the list entries for a
 * folder, and onBackPressed walks up until it reaches the root.
 */
package common.app.qq_file.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.media.FileInfoFactory;
import common.app.ActivityRouter;
import common.app.qq_file.bean.FileDao;
import common.app.qq_file.bean.FileInfo;
import common.app.qq_file.fragment.AllMainFragment;
import common.app.qq_file.fragment.LocalMainFragment;

/**
 * 发送文件时的本地文件选择页：从存储根目录浏览，点文件夹进入、点文件选中或取消（记在 FileDao），
 * "发送" 以 RESULT_OK 返回，调用方从 FileDao.queryAll() 取选中的文件。返回键先回到上一级目录。
 */
public class MainFragmentActivity extends AppCompatActivity {

    public File root;
    public File current;
    public TextView pathView;
    public TextView allSizeView;
    public Button sendButton;
    public ListView listView;
    public final List<File> entries = new ArrayList<>();
    public ArrayAdapter<File> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts each visit with an empty selection, so files picked on an earlier visit are not
        // returned again.
        FileDao.deleteAll();
        root = Environment.getExternalStorageDirectory();
        int pad = dp(12);

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("选择文件");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        page.addView(title);

        // 本机文件（按相册选图片）与存储位置（手机存储 / SD卡）两个选择页，选完 "发送" 时本页一起关闭
        LinearLayout screens = new LinearLayout(this);
        // Each pair is a button label and the class name handed to ActivityRouter. Both buttons
        // use request code 1, so onActivityResult treats their results the same way.
        for (String[] screen : new String[][]{{"本机文件", LocalMainFragment.class.getName()}, {"存储位置", AllMainFragment.class.getName()}}) {
            Button open = new Button(this);
            open.setText(screen[0]);
            open.setOnClickListener(v -> startActivityForResult(ActivityRouter.getContentIntent(this, screen[1]), 1));
            screens.addView(open, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        page.addView(screens);

        pathView = new TextView(this);
        pathView.setTextColor(Color.parseColor("#888888"));
        pathView.setPadding(pad, 0, pad, pad / 2);
        page.addView(pathView);

        listView = new ListView(this);
        // simple_list_item_multiple_choice gives each row a CheckedTextView, which getView relies
        // on when it casts.
        adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_multiple_choice, entries) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                File file = entries.get(position);
                if (file.isDirectory()) {
                    view.setText(file.getName() + "/");
                    // Folders get a trailing slash and no check box. Because rows are recycled,
                    // file rows must set the check mark drawable back.
                    view.setCheckMarkDrawable(null);
                } else {
                    view.setText(file.getName() + "  " + FileInfoFactory.formatSize(file.length()));
                    TypedValue mark = new TypedValue();
                    getContext().getTheme().resolveAttribute(android.R.attr.listChoiceIndicatorMultiple, mark, true);
                    view.setCheckMarkDrawable(mark.resourceId);
                    // The checked state comes from FileDao through contains on a FileInfo built
                    // for this file, so it relies on FileInfo equality and not on the ListView's
                    // own choice state.
                    view.setChecked(FileDao.queryAll().contains(FileInfoFactory.createFileInfo(file)));
                }
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = entries.get(position);
            if (file.isDirectory()) {
                open(file);
                return;
            }
            FileInfo info = FileInfoFactory.createFileInfo(file);
            // A tap on a file toggles it: if FileDao already holds it, it is removed, otherwise it
            // is marked checked and inserted. The rows and the footer are then redrawn.
            if (FileDao.queryAll().contains(info)) {
                FileDao.deleteFile(info);
            } else {
                info.setIsCheck(true);
                FileDao.insertFile(info);
            }
            adapter.notifyDataSetChanged();
            updateSelection();
        });
        // Zero height with weight 1 lets the list take the space left between the header and the
        // footer.
        page.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(pad, pad / 2, pad, pad / 2);
        allSizeView = new TextView(this);
        bottom.addView(allSizeView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(this);
        sendButton.setOnClickListener(v -> {
            setResult(RESULT_OK);
            finish();
        });
        bottom.addView(sendButton);
        page.addView(bottom);
        setContentView(page);

        // open needs the adapter and pathView, so it can run only after the layout is built.
        open(root);
        updateSelection();
    }

    public void open(File dir) {
        current = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        // listFiles returns null for a folder it cannot read, and that leaves the list empty.
        File[] files = dir.listFiles();
        if (files != null) {
            // Folders sort before files, and each group sorts by name ignoring case: for example
            // Docs, music, a.txt, B.jpg.
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                    ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File f : files) {
                if (!f.isHidden()) {
                    entries.add(f);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void updateSelection() {
        List<FileInfo> selected = FileDao.queryAll();
        long size = 0;
        for (FileInfo info : selected) {
            // Sizes are summed as a long, and formatSize turns the total into display text.
            size += info.getFileSize();
        }
        allSizeView.setText("已选 " + FileInfoFactory.formatSize(size));
        sendButton.setText("发送(" + selected.size() + ")");
        sendButton.setEnabled(!selected.isEmpty());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from a shortcut screen closes this page with RESULT_OK as well. Any other
        // result means the user came back, so the rows and footer are refreshed because the
        // selection in FileDao may have changed.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            adapter.notifyDataSetChanged();
            updateSelection();
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves up one folder unless the current folder is the root or has no parent; only
        // then does it leave the page.
        if (current != null && !current.equals(root) && current.getParentFile() != null) {
            open(current.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Converts dp to pixels using the display density, truncating the result; at density 2.5,
     * dp(12) is 30.
     */
    public int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
