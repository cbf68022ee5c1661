// 替代件（stand-in）：外部路径选择库的选择器界面 PathSelectFragment。此处没有任何仓库提供该库，
// 这里是一个小型的替代：列出根路径下的文件夹和指定类型的文件，可进入文件夹、返回上一级、切换存储，
// 点中可选类型的文件时交给 FileItemListener。
package com.renlevo.pathselector.fragment.impl;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.renlevo.pathselector.PathSelector;
import com.renlevo.pathselector.R;
import com.renlevo.pathselector.adapter.StorageListAdapter;
import com.renlevo.pathselector.entity.FileBean;
import com.renlevo.pathselector.entity.StorageBean;
import com.renlevo.pathselector.fragment.BasePathSelectFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PathSelectFragment extends BasePathSelectFragment {
    private PathSelector mSelector;     //构建器中的设置
    private String mCurrentPath;        //当前文件夹
    private final List<String> mListRoot = new ArrayList<>();  //存储根目录
    private TextView mtvPath;
    private StorageListAdapter mStorageAdapter;
    private FileListAdapter mFileAdapter;

    public void setSelector(PathSelector selector) {
        mSelector = selector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);  //全屏
        if (mSelector == null) {
            dismiss();  //重建后没有设置，关闭
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_fragment_mlh, container, false);
        if (mSelector == null) {
            return view;
        }
        TextView tvTitle = view.findViewById(R.id.general_title_mlh);
        tvTitle.setBackgroundColor(mSelector.mTitlebarBG);
        if (mSelector.mTitlebarMainTitle != null) {
            tvTitle.setText(mSelector.mTitlebarMainTitle.getText());
            tvTitle.setTextSize(mSelector.mTitlebarMainTitle.getSize());
            tvTitle.setTextColor(mSelector.mTitlebarMainTitle.getColor());
        }
        mtvPath = view.findViewById(R.id.general_path_mlh);

        //存储根目录：内部存储及各外部存储卷
        mListRoot.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File dir : requireContext().getExternalFilesDirs(null)) {
            int i = dir == null ? -1 : dir.getAbsolutePath().indexOf("/Android/");
            if (i > 0 && !mListRoot.contains(dir.getAbsolutePath().substring(0, i))) {
                mListRoot.add(dir.getAbsolutePath().substring(0, i));
            }
        }
        RecyclerView rvStorage = view.findViewById(R.id.general_storage_mlh);
        rvStorage.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mStorageAdapter = new StorageListAdapter(R.layout.general_item_mlh, new ArrayList<StorageBean>());
        mStorageAdapter.setOnItemClickListener((adapter, v, position) -> open(mStorageAdapter.getItem(position).getRootPath()));
        rvStorage.setAdapter(mStorageAdapter);

        RecyclerView rvFile = view.findViewById(R.id.general_file_mlh);
        rvFile.setLayoutManager(new LinearLayoutManager(getContext()));
        mFileAdapter = new FileListAdapter();
        mFileAdapter.setOnItemClickListener((adapter, v, position) -> {
            File file = mFileAdapter.getItem(position).getFile();
            if (file.isDirectory()) {
                open(file.getAbsolutePath());
            } else if (hasType(file, mSelector.mSelectFileTypes) && mSelector.mFileItemListener != null
                    && mSelector.mFileItemListener.onClick(v, mFileAdapter.getItem(position), mCurrentPath, this)) {
                dismiss();
            }
        });
        rvFile.setAdapter(mFileAdapter);

        //上一级（存储根目录为顶）
        view.findViewById(R.id.general_up_mlh).setOnClickListener(v -> {
            File parent = new File(mCurrentPath).getParentFile();
            if (!mListRoot.contains(mCurrentPath) && parent != null) {
                open(parent.getAbsolutePath());
            }
        });

        File root = mSelector.mRootPath == null ? null : new File(mSelector.mRootPath);
        open(root != null && root.isDirectory() ? root.getAbsolutePath() : mListRoot.get(0));
        return view;
    }

    //显示文件夹 path：其下的文件夹和显示类型的文件
    private void open(String path) {
        mCurrentPath = path;
        mtvPath.setText(path);
        List<StorageBean> listStorage = new ArrayList<>();
        for (String root : mListRoot) {
            listStorage.add(new StorageBean(root, path.startsWith(root)));
        }
        mStorageAdapter.setList(listStorage);

        List<FileBean> listFile = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isHidden() && (file.isDirectory() || hasType(file, mSelector.mShowFileTypes))) {
                    listFile.add(new FileBean(file));
                }
            }
        }
        Collections.sort(listFile, (a, b) -> {
            File fa = a.getFile(), fb = b.getFile();
            if (fa.isDirectory() != fb.isDirectory()) {
                return fa.isDirectory() ? -1 : 1;
            }
            return mSelector.mSortType == 0 ? fa.getName().compareToIgnoreCase(fb.getName()) : Long.compare(fb.lastModified(), fa.lastModified());
        });
        mFileAdapter.setList(listFile);
    }

    private static boolean hasType(File file, String[] types) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1);
        for (String type : types) {
            if (type.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return types.length == 0;
    }

    //文件列表：文件夹带图标
    private static class FileListAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
        FileListAdapter() {
            super(R.layout.general_item_mlh, new ArrayList<FileBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, FileBean fileBean) {
            helper.setText(R.id.general_item_textview_mlh, fileBean.getFile().getName());
            ImageView imageView = helper.getView(R.id.general_item_imav_ico_mlh);
            imageView.setVisibility(fileBean.getFile().isDirectory() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
