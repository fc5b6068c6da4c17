/*
 * Shows one chat conversation in a RecyclerView, using one of eight row layouts for each
 * ChatModel. The layout depends on whether the sender is the logged-in user (right side) or
 * someone else (left side), and on the "type" field of the JSON string in chatUrl: text, image or
 * video, audio, or file. getItemViewType picks the layout and onCreateViewHolder inflates it.
 * onBindViewHolder parses the same JSON again to fill the row, load thumbnails with Glide and set
 * tap actions (image preview, audio playback, file open or download). The list given to setNewData
 * is shared state that addData appends to, so setNewData must come first.
 */
package com.cyrevel.homework.act;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lornevik.glide.transformation.BitmapCircleTransformation;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ChatModel;
import com.cyrevel.homework.utils.FileUtils;
import com.cyrevel.homework.utils.MediaResTool;
import com.cyrevel.homework.utils.OfficeUtils;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.ShareUtils;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.http.download.ProgressCallBack;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatInfoAdapter extends RecyclerView.Adapter<ChatInfoAdapter.ChatInfoHolder> {
    private Context mContext;
    /**
     * Null until setNewData is called, and it is the caller's list object itself, so addData
     * changes that list too.
     */
    private List<ChatModel> chatArr;
    private OnItemClickListener onItemClickListener;

    public ChatInfoAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNewData(List<ChatModel> chatArr) {
        this.chatArr = chatArr;
        notifyDataSetChanged();
    }

    public void addData(List<ChatModel> chatArr) {
        // Needs an earlier setNewData with a list that supports addAll; otherwise there is no list
        // to append to.
        this.chatArr.addAll(chatArr);
        notifyDataSetChanged();
    }

    /**
     * Reports zero rows until setNewData has supplied a list.
     */
    public int getItemCount() {
        if (chatArr == null) {
            return 0;
        }
        return chatArr.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 to 4 are left-side rows (text, image/video, audio, file) and types 5 to 8 are
        // the same kinds on the right. For example, an audio message from another user gives 3,
        // and the same message from the logged-in user gives 7.
        ChatModel chatModel = chatArr.get(position);
        // The sender id is compared with the id of the user stored by ShareUtils, so the sender id
        // must not be null.
        if (!chatModel.getSenderId().equals(ShareUtils.getUserBean().getUserId())) {
            //左
            if (chatModel.getChatUrl() == null) {
                return 1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(chatModel.getChatUrl());
                    String type = jsonObject.getString("type");
                    if (type.equals("image") || type.equals("video")) {
                        return 2;
                    } else if (type.equals("audio")) {
                        return 3;
                    } else
                        return 4;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparsable JSON or a missing "type" key falls back to the left text layout.
                    return 1;
                }
            }
        } else {
            //右
            if (chatModel.getChatUrl() == null) {
                return 5;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(chatModel.getChatUrl());
                    String type = jsonObject.getString("type");
                    if (type.equals("image") || type.equals("video")) {
                        return 6;
                    } else if (type.equals("audio")) {
                        return 7;
                    } else
                        return 8;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return 1;
                }
            }
        }
    }

    @Override
    public ChatInfoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null only for a type outside 1 to 8, which getItemViewType never returns.
        View rootView = null;
        if (viewType == 1) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_chat_text, viewGroup, false);
        }
        if (viewType == 2) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_chat_image, viewGroup, false);
        }
        if (viewType == 3) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_chat_audio, viewGroup, false);
        }
        if (viewType == 4) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_chat_file, viewGroup, false);
        }
        if (viewType == 5) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_chat_text_r, viewGroup, false);
        }
        if (viewType == 6) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_chat_image_r, viewGroup, false);
        }
        if (viewType == 7) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_chat_audio_r, viewGroup, false);
        }
        if (viewType == 8) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.item_message_chat_file_r, viewGroup, false);
        }
        // The holder looks up all five ids whatever layout was inflated; a field whose id is not
        // in that layout is null.
        return new ChatInfoHolder(rootView);
    }

    @Override
    public void onBindViewHolder(ChatInfoHolder myHolder, int i) {
        // Copied into a final local so the item click listener at the end can capture it.
        final int position = i;
        final ChatModel chatModel = chatArr.get(position);
        //logo image
        Glide.with(mContext).load(chatModel.getSenderLogo()).transform(new BitmapCircleTransformation(6)).placeholder(R.drawable.user_default_logo).into(myHolder.logoImage);
        //bg color
        ViewUtils.setViewBGColor(myHolder.bgView, "#ffffff", 6f);

        // A null chatUrl means a plain text message, so only the text is set.
        if (chatModel.getChatUrl() == null) {
            myHolder.textLab.setText(chatModel.getChatText());
        } else {
            try {
                JSONObject o = new JSONObject(chatModel.getChatUrl());
                String type = o.getString("type");
                // "url" is read before branching, so JSON without it throws. The type-specific
                // binding is then skipped for every type.
                final String url = o.getString("url");

                if (type.equals("image")) {
                    //图片
                    Glide.with(mContext).load(url).transform(new BitmapCircleTransformation(6)).placeholder(R.drawable.user_default_logo).into(myHolder.userImage);
                    // Tapping opens a viewer with a one-image list starting at index 0. Casting
                    // mContext to AppCompatActivity means the adapter must be built with such an
                    // activity.
                    myHolder.userImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> imageArrayList = new ArrayList<>();
                            imageArrayList.add(url);
                            MediaResTool.showImage((AppCompatActivity) mContext, imageArrayList, 0, true);
                        }
                    });
                } else if (type.equals("video")) {
                    //视频
                    String faceUrl = o.getString("faceUrl");
                    Glide.with(mContext).load(faceUrl).transform(new BitmapCircleTransformation(6)).placeholder(R.drawable.user_default_logo).into(myHolder.userImage);
                    // Clears any image-preview listener left from an earlier binding of this
                    // reused holder, so tapping a video cover does nothing.
                    myHolder.userImage.setOnClickListener(null);
                } else if (type.equals("audio")) {
                    //语音
                    int playTime = o.getInt("playTime");
                    SimpleDateFormat simpleDateFormat;
                    // playTime is in milliseconds. Above one hour (3,600,000 ms) it is shown as
                    // HH:mm:ss, otherwise as mm:ss. For example, 75,000 gives "01:15" and
                    // 3,725,000 gives "01:02:05".
                    if (playTime > 1 * 60 * 60 * 1000) {
                        simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                    } else {
                        simpleDateFormat = new SimpleDateFormat("mm:ss");
                    }
                    // a duration, not a wall-clock time
                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Formats playTime as an instant after the epoch in UTC, so the output is the
                    // elapsed time itself with no local offset.
                    myHolder.textLab.setText(simpleDateFormat.format(new Date(playTime)) + "");
                    // The whole bubble is the play target, not just the text.
                    myHolder.bgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MediaResTool.playAudio((AppCompatActivity) mContext, url);
                        }
                    });
                } else {
                    //文件
                    final String fileName = o.getString("name");
                    myHolder.textLab.setText(fileName);
                    // The file-type icon is a PNG named after the type that FileUtils.getType
                    // takes from the URL.
                    String fileTypeUrl = "http://files.example/common/" + FileUtils.getType(url) + ".png";

                    Glide.with(mContext).load(fileTypeUrl).transform(new BitmapCircleTransformation(6)).placeholder(R.drawable.user_default_logo).into(myHolder.fileTypeImage);

                    // The local file name comes from the URL and the folder from the application's
                    // SD file manager, so every tap on the same URL maps to the same path.
                    final String DESTFILENAME = FileUtils.getUrlContrainFileName(url);
                    final String DOWNLOAD_PATH = WisDomApplication.getInstance().getSDFileManager().getFilePath();
                    myHolder.bgView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final String filePath = DOWNLOAD_PATH + File.separator + DESTFILENAME;
                            // A file already at that path opens at once. Otherwise it is
                            // downloaded there and opened in onSuccess, so later taps skip the
                            // download.
                            if (FileUtils.fileExists(filePath)) {
                                OfficeUtils.openOfficeFile(mContext, filePath);
                            } else {
                                DownLoadManager.getInstance()
                                        .load(url, new ProgressCallBack<ResponseBody>(DOWNLOAD_PATH, DESTFILENAME) {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onSuccess(ResponseBody responseBody) {
                                                final String filePath = DOWNLOAD_PATH + File.separator + DESTFILENAME;
                                                OfficeUtils.openOfficeFile(mContext, filePath);
                                            }

                                            @Override
                                            public void progress(final long progress, final long total) {
                                                // Shows a toast with the raw progress number on
                                                // every progress callback.
                                                ToastUtils.show(progress + "");
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // Shows a download-failed toast with the exception
                                                // message.
                                                ToastUtils.show("下载失败: " + e.getMessage());
                                            }
                                        });
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                // Only logs the error, so views this bind did not set keep the content from their
                // previous row.
                e.printStackTrace();
            }
        }

        // Gives the listener the model and the position captured at bind time.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRecyclerItemClick(ChatInfoAdapter.this, chatModel, position);
                }
            }
        });
    }

    /**
     * Holds the five views any chat layout may contain; see onCreateViewHolder for which may be
     * null.
     */
    public class ChatInfoHolder extends RecyclerView.ViewHolder {
        LinearLayout bgView;
        TextView textLab;
        ImageView fileTypeImage;
        ImageView logoImage;
        ImageView userImage;

        public ChatInfoHolder(View view) {
            super(view);
            bgView = (LinearLayout) view.findViewById(R.id.bgView);
            textLab = (TextView) view.findViewById(R.id.textLab);
            fileTypeImage = (ImageView) view.findViewById(R.id.fileTypeImage);
            logoImage = (ImageView) view.findViewById(R.id.logoImage);
            userImage = (ImageView) view.findViewById(R.id.userImage);
        }
    }
}
