/*
 * Shows one wish-list image with its author, description and time, plus a horizontal row of likes
 * and a list of comments that the user can add to. onCreate reads a WishImageInfo from the "item"
 * extra and finishes at once if it is absent. Otherwise it fills the header and requests likes and
 * comments with code 100. onResult parses that response, sets liked when the current user's id is
 * among the likers, and renders both areas. A popup menu toggles the like or opens the comment
 * input, and each like or comment is posted while the screen is updated locally without waiting
 * for a reply. resultIntent carries the running likeCount and commentCount back to the caller
 * under result code 103.
 */
package com.mivetia.yiyi.activity.wish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mivetia.yiyi.BaseActivity;
import com.mivetia.yiyi.R;
import com.mivetia.yiyi.adapter.PraiseAdapter;
import com.mivetia.yiyi.model.BaseRespData;
import com.mivetia.yiyi.model.HomeImgsData;
import com.mivetia.yiyi.model.ImageCommentAndPraiseEntity;
import com.mivetia.yiyi.model.ImageCommentEntity;
import com.mivetia.yiyi.model.ImagePraiseEntity;
import com.mivetia.yiyi.model.UserData;
import com.mivetia.yiyi.model.WishImageInfo;
import com.mivetia.yiyi.utils.DateUtils;
import com.mivetia.yiyi.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener, PopupWindow.OnDismissListener {
    private CircleImageView userAvatar;
    private TextView nicknameView;
    private TextView descView;
    private ImageView contentImage;
    private TextView timeView;
    ImageButton menuButton;
    ScrollView detailScroll;
    private RecyclerView likeList;
    private ViewGroup commentArea;
    private EditText commentInput;
    private Button sendButton;
    private PopupWindow menuPopup;
    private TextView likeToggleText;
    private WishImageInfo imageInfo;
    private PraiseAdapter praiseAdapter;
    private ImageCommentAndPraiseEntity commentAndPraise;
    /**
     * True when the current user's id appears among the likers. It is set from the server in
     * onResult, flipped by each like tap, and picks the popup's label.
     */
    private boolean liked;
    private View likeArea;
    private View commentListView;
    private static final String TAG = ImageDetailActivity.class.getSimpleName();
    /**
     * Starts with the counts the caller passed in. Each like, unlike or comment adjusts it, and it
     * is returned with result code 103.
     */
    private Intent resultIntent = new Intent();
    
    
    /**
     * Created along with the activity, so tasks posted to it run on the activity's thread after
     * their delay.
     */
    private Handler handler = new Handler();

    /**
     * Adds 10 pixels to the right of each like avatar in the horizontal row. The other edges keep
     * no offset.
     */
    public final class ItemSpaceDecoration extends RecyclerView.ItemDecoration
    {

        private int spacing = 10;

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.right = spacing;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_image_detail);
        setTitle(getString(R.string.detail));
        userAvatar = (CircleImageView) findViewById(R.id.img_user_avatar);
        nicknameView = (TextView) findViewById(R.id.txt_image_nickname);
        descView = (TextView) findViewById(R.id.txt_image_desc);
        contentImage = (ImageView) findViewById(R.id.img_content);
        timeView = (TextView) findViewById(R.id.txt_image_time);
        menuButton = (ImageButton) findViewById(R.id.btn_menu_show);
        
        likeList = (RecyclerView) findViewById(R.id.rv_up_area);
        likeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
      
        likeList.addItemDecoration(new ItemSpaceDecoration());
        
        commentArea = (ViewGroup) findViewById(R.id.layout_comment_area);
        commentInput = (EditText) findViewById(R.id.edit_comment);
        sendButton = (Button) findViewById(R.id.btn_send_comment);
        detailScroll = (ScrollView) findViewById(R.id.sv_detail_content);
        likeArea = findViewById(R.id.layout_like_list);
        // The like row and comment list stay hidden until onResult or a local like or comment has
        // something to show.
        likeArea.setVisibility(View.GONE);
        commentListView = findViewById(R.id.layout_comment_list);
        commentListView.setVisibility(View.GONE);

        praiseAdapter = new PraiseAdapter(this, new ArrayList<ImagePraiseEntity>());
        likeList.setAdapter(praiseAdapter);
        
        final Intent intent = getIntent();
        
        // The counts are copied up front so a caller gets back what it passed in if nothing
        // changes. Until the first like or comment, the result is code 103 with no data intent.
        resultIntent.putExtra("likeCount", intent.getIntExtra("likeCount", 0));
        resultIntent.putExtra("commentCount", intent.getIntExtra("commentCount", 0));
        setResult(103);
       
        
        imageInfo  = (WishImageInfo) intent.getSerializableExtra("item");

        // Every later step reads imageInfo, so without an item the screen closes at once. The code
        // 103 result set above stays in place.
        if (imageInfo == null) {
            finish();
            return;
        }

        if (imageInfo.avatarUrl != null) {
            ImageLoader.getInstance().displayImage(imageInfo.avatarUrl, userAvatar);
        }

        ImageLoader.getInstance().displayImage(imageInfo.imageUrl, contentImage);
        descView.setText(imageInfo.description);
        nicknameView.setText(imageInfo.designerNickname);
        timeView.setText(DateUtils.formatTime(imageInfo.createdOn));

        // Request code 100 loads likes and comments. onResult handles only 100; responses to 101
        // and 102 fall through to default.
        get("wishlist/getWishlistItemComment", "serverUrl", buildItemParams(), null, 100, false, null);

        menuButton.setOnClickListener(this);
        // The input starts unfocusable so the keyboard does not open by itself. Tapping it (the
        // edit_comment case) or choosing comment in the popup makes it focusable again.
        commentInput.setOnFocusChangeListener(new CommentFocusListener(this));
        commentInput.setOnClickListener(this);
        commentInput.setFocusable(false);
        sendButton.setOnClickListener(this);

        toolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_menu_show:
                // The popup is built on the first tap and reused after that. measure(0, 0) gives
                // the content a measured width, which is used below to place it.
                if (menuPopup == null) {
                    
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_comment_menu, detailScroll, false);
                    
                    PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setTouchable(true);
                    popupWindow.setAnimationStyle(R.style.popup_animation);
                    contentView.measure(0, 0);
                    
                    View contentview = popupWindow.getContentView();
                    
                    likeToggleText = (TextView) contentview.findViewById(R.id.txt_dis_like);
                    contentview.findViewById(R.id.list_item_like).setOnClickListener(this);
                    contentview.findViewById(R.id.list_item_comment).setOnClickListener(this);

                    popupWindow.setOnDismissListener(this);
                    menuPopup = popupWindow;
                }

                // The popup's right edge lands at the button's left edge, 10 px above the button's
                // top. For example, a button at (600, 300) with a popup 240 wide shows the popup
                // at (360, 290).
                int xy[] = new int[2];
                menuButton.getLocationOnScreen(xy);
                
                int x = xy[0];
                int y = xy[1];

                menuPopup.getContentView().getMeasuredHeight();
                int viewWidth = menuPopup.getContentView().getMeasuredWidth();

                // The first item reads as cancel when the user already likes the image, otherwise
                // as like.
                if (liked) {
                    likeToggleText.setText(getString(R.string.str_dialog_cancel));
                } else {
                    likeToggleText.setText(getString(R.string.like));
                }

                menuPopup.showAtLocation(menuButton, Gravity.NO_GRAVITY, x - viewWidth, y - 10);
                // The menu button stays disabled while the popup is open. onDismiss posts
                // ReenableMenuTask 200 ms after the popup closes.
                menuButton.setClickable(false);
                break;
            case R.id.btn_send_comment:
                // The input is cleared and the keyboard hidden even for empty text. Only after
                // that does an empty comment stop here, with no count change and no request.
                String commentContent = commentInput.getText().toString();
                commentInput.setText("");
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                commentInput.setFocusable(false);
                commentInput.clearFocus();
                if (TextUtils.isEmpty(commentContent)) {
                    break;
                }
                // The count rises before the post returns. Code 101 is not read in onResult, so
                // the new comment is shown locally whatever the server replies.
                resultIntent.putExtra("commentCount",resultIntent.getIntExtra("commentCount",0)+1);
                setResult(103,resultIntent);
                RequestParams params = buildItemParams();
                params.put("content", commentContent);
                post("wishlist/addWishlistItemComment", "serverUrl", params, null, 101, false, "");
                ImageCommentEntity commentEntity = new ImageCommentEntity();
                UserData userData = app.getUserData();
                commentEntity.setNickname(userData.getNickname());
                commentEntity.setAvatarUrl(userData.getAvatarUrl());
                
                commentEntity.setCommenterId(Integer.parseInt(userData.getUserId()));

                commentEntity.setContent(commentContent);
                commentEntity.setCreatedOn(System.currentTimeMillis());
                commentListView.setVisibility(View.VISIBLE);
                addCommentView(commentEntity);
                
                
                // DelayedScrollTask is posted 200 ms after the new comment row has been added.
                handler.postDelayed(new DelayedScrollTask(this), 200);
                
                break;
            case R.id.edit_comment:
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.requestFocus();
                break;
            case R.id.list_item_like:
                // liked is flipped first, and the count moves with it. For example, from a count
                // of 3 a like gives 4 and a second tap gives 3 again.
                liked = !liked;
                boolean toLike = liked;
                
                if(toLike){
                    resultIntent.putExtra("likeCount",resultIntent.getIntExtra("likeCount",0)+1);
                    
                }else{
                   
                    resultIntent.putExtra("likeCount",resultIntent.getIntExtra("likeCount",0)-1);
                }
                setResult(103,resultIntent);
                
                RequestParams likeParams = buildItemParams();
                likeParams.put("like", toLike);
                post("wishlist/clickLikeWishlistItem", "serverUrl", likeParams, null, 102, false, "");
                // A like appends the user's own entry and scrolls to the end. An unlike removes
                // entries with the user's id and hides the row once none are left.
                if (liked) {
                    ImagePraiseEntity newPraise = new ImagePraiseEntity();
                    UserData ud = app.getUserData();
                    newPraise.setAvatarUrl(ud.getAvatarUrl());
                    newPraise.setNickname(ud.getNickname());
                    
                    newPraise.setPraiserId(Integer.parseInt(ud.getUserId()));
                    likeArea.setVisibility(View.VISIBLE);
                    praiseAdapter.addItem(newPraise);
                    likeList.scrollToPosition(praiseAdapter.getItemCount()-1);
                    
                } else {
                    praiseAdapter.removeByPraiserId(Integer.parseInt(app.getUserData().getUserId()));
                    if (praiseAdapter.getItemCount() == 0) {
                        likeArea.setVisibility(View.GONE);
                    }
                    likeList.scrollToPosition(0);
                }
                // The popup exists here, because the like and comment items are only reachable
                // from inside it.
                menuPopup.dismiss();
                break;
            case R.id.list_item_comment:
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.requestFocus();
                menuPopup.dismiss();
                showKeyboard();
                break;
        }
    }

    @Override
    protected final void onResult(int requestCode, BaseRespData resp) {
        switch (requestCode){
            case 100:
                // resp.data is parsed twice, once as an outer object and then its
                // "itemPraiseAndComment" string into the entity. When the entity is null, liked
                // ends up false and nothing is shown.
                commentAndPraise = JSON.parseObject(JSON.parseObject(resp.data).getString("itemPraiseAndComment") , ImageCommentAndPraiseEntity.class);
                boolean likedByUser = false;
                if (commentAndPraise != null) {
                    if (commentAndPraise.getPraiseList() != null) {
                        for (ImagePraiseEntity praiseEntity : commentAndPraise.getPraiseList()) {
                            Log.v("LikeId","server - " + praiseEntity.getPraiserId() +"user - "+app.getUserData().getUserId());
                            // Ids are compared as strings: the int praiserId is turned into text
                            // and matched against the stored user id string.
                            if (String.valueOf(praiseEntity.getPraiserId()) != null && String.valueOf(praiseEntity.getPraiserId()).equals(app.getUserData().getUserId())) {
                                likedByUser = true;
                                break;
                            }
                        }
                    } else {
                        // A missing praise list becomes an empty one, so showPraiseAndComments can
                        // call size() on it.
                        commentAndPraise.setPraiseList(new ArrayList<ImagePraiseEntity>());
                    }
                }
                liked = likedByUser;

                if (commentAndPraise != null) {
                    showPraiseAndComments();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends every like to praiseAdapter and inflates one row per comment. Entries are added on
     * top of whatever is already shown, and each area is hidden when its list is empty.
     */
    private void showPraiseAndComments() {
        List<ImagePraiseEntity> praiseEntity = commentAndPraise.getPraiseList();
        if (praiseEntity.size() == 0) {
            likeArea.setVisibility(View.GONE);
        } else {
            likeArea.setVisibility(View.VISIBLE);
            for (int i = 0; i < praiseEntity.size(); i++) {
                praiseAdapter.addItem(praiseEntity.get(i));
            }
        }
        List<ImageCommentEntity> commentEntity = commentAndPraise.getCommentList();
        if (commentEntity.size() == 0) {
            commentListView.setVisibility(View.GONE);
        } else {
            commentListView.setVisibility(View.VISIBLE);
            for (int i = 0; i < commentEntity.size(); i++) {

                addCommentView(commentEntity.get(i));
            }
        }
    }

    private void addCommentView(ImageCommentEntity comment) {
        // Builds one comment row and appends it to commentArea. Rows are not recycled, so
        // commentArea gets one child per comment. The holder is set as the tag and then read back
        // to fill the views.
        View commentView = LayoutInflater.from(this).inflate(R.layout.listitem_comment, null);
        CommentViewHolder holder = new CommentViewHolder();
        holder.imageAvatar =  (ImageView) commentView.findViewById(R.id.img_avatar);
        holder.nickname = (TextView) commentView.findViewById(R.id.txt_comment_nickname);
        holder.content = (TextView) commentView.findViewById(R.id.txt_comment_content);
        holder.time = (TextView) commentView.findViewById(R.id.txt_time);
        commentView.setTag(holder);

        CommentViewHolder cvh = (CommentViewHolder) commentView.getTag();
        cvh.content.setText(comment.getContent());
        cvh.nickname.setText(comment.getNickname());
        Log.v(TAG, String.valueOf(comment.getAvatarUrl()));
        ImageLoader.getInstance().displayImage(comment.getAvatarUrl(), cvh.imageAvatar);
      
        cvh.time.setText(DateUtils.formatTime(comment.getCreatedOn()));

        commentArea.addView(commentView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wish_imagepager_others, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only the collect item is handled. It starts AddToWishListActivity with the image URL,
        // product id and designer id, and the method returns false either way.
        if (item.getItemId() == R.id.action_wish_collect) {
            HomeImgsData homeImgsData = new HomeImgsData();
            homeImgsData.imageUrl = imageInfo.imageUrl;
            AddToWishListActivity.start(this, homeImgsData, imageInfo.productId, imageInfo.designerId);
        }
        return false;
    }

    @Override
    public void onDismiss() {
        // The menu button disabled in onClick is handed to ReenableMenuTask after 200 ms.
        handler.postDelayed(new ReenableMenuTask(this),200);
        
    }

    /**
     * Each request on this screen identifies the item by imageInfo.itemId alone. This method is
     * reached only after onCreate has confirmed imageInfo is not null.
     */
    private RequestParams buildItemParams() {
        RequestParams params = new RequestParams();
        params.put("itemId", imageInfo.itemId);
        return params;
    }
   
    final void showKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard for commentInput right after it receives focus in the
        // comment menu case.
        manager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);

    }
    final class CommentViewHolder {
        ImageView imageAvatar;
        TextView nickname;
        TextView content;
        TextView time;
    }
    
}
