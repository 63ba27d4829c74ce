/*
 * Holds one content entry (title, body, images, category, author, rating and gallery fields) as
 * filled by Gson from feed JSON and passed between Android components as a Parcel or through Java
 * serialization. The Parcel constructor must read values in exactly the order writeToParcel writes
 * them, so the two are kept in step field by field. Several fields start with defaults, such as an
 * empty title, a rate_total of -1 and a preset link, so an item missing those JSON keys still has
 * usable values.
 */
package ru.pelrorex.api.news.object;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import ru.pelrorex.api.category.object.CategoryData;

public class ContentData implements Parcelable, Serializable{

	/**
	 * By default Gson matches JSON keys to these field names, so renaming a field changes which
	 * key fills it.
	 */
	private String image_top;
	private long id=0;
	private String title="";
	private String content="";
	private String image_thumb = null;
	private int categoryId=0;
	private CategoryData category = new CategoryData(); 
	private String timeFormat = "HH:mm";
	private long postedTime=0;
	/**
	 * commentCount and comment_count are separate fields, each with its own accessors and its own
	 * slot in the parcel.
	 */
	private int commentCount=0;
	private int comment_count=0;
	private long userId=0;
	private String userName=null;
	private String[] authors = new String[0];
	private String blogTitle=null;
	private String link = "http://portal.example";
	private String postId = null;
	/**
	 * Starting at -1 lets an item with no rate_total in its JSON be told apart from one whose
	 * total is zero.
	 */
	private int rate_total = -1;
	private int rate_plus = 0;
	private int rate_minus = 0;
	private boolean can_vote = false;
	private String image="";
	private int gallery_id = 0;
	private String gallery_title = "";
	private String blog_id;
	private String blog_name;
	private String forumName;
	/**
	 * Kept as an int: setMain stores 1 or 0, and isMain treats any nonzero value as true.
	 */
	private int is_main;
	/**
	 * Unlike is_main, this counts as interactive only when it is exactly 1; a value of 2 makes
	 * isInteractiveContent return false.
	 */
	private int inter_cont;
	
	public ContentData(){
	}
	
	/**
	 * Returns the primitive id boxed; setId unboxes its argument, so passing null throws
	 * NullPointerException.
	 */
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	public int getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}
	public CategoryData getCategory() {
		return category;
	}
	public void setCategory(CategoryData category) {
		this.category = category;
	}
	
	public long getPostedTime() {
		return postedTime;
	}
	public void setPostedTime(long postedTime) {
		this.postedTime = postedTime;
	}
	public int getCommentCount() {
		return commentCount;
	}
	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
	public void setMain(boolean main){
		this.is_main = main? 1 : 0;
	}
	
	
	/*************************Parcelable*******************************/
		
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each write here must be matched by a read at the same position in ContentData(Parcel); a
		// new field has to be added at the same point in both methods.
		dest.writeLong(this.getId());
		dest.writeString(this.getTitle());
		dest.writeString(this.getContent());
		dest.writeString(this.getImageThumb());
		dest.writeInt(this.getCategoryId());
		// writeParcelable records the concrete class, which the reader resolves through
		// CategoryData's class loader.
		dest.writeParcelable(this.getCategory(),0);
		dest.writeLong(this.getPostedTime());
		dest.writeInt(this.getCommentCount());
		dest.writeInt(this.getComment_count());
		dest.writeInt(this.is_main);
		dest.writeString(this.getLink());
		dest.writeLong(this.getUserId());
		dest.writeString(this.getUserName());
		dest.writeString(this.getBlogTitle());
		// The length goes first so the reader can allocate an array of that size before
		// readStringArray fills it, because readStringArray expects an array whose length matches
		// the stored one.
		dest.writeInt(this.getAuthors().length);
		dest.writeStringArray(this.getAuthors());
		// link is written a second time here, and the reader also calls setLink twice at the
		// matching positions, so the two sides stay aligned.
		dest.writeString(this.getLink());
		dest.writeInt(this.getRateTotal());
		dest.writeInt(this.getRatePlus());
		dest.writeInt(this.getRateMinus());
		// The boolean is stored as one byte, 1 for true and 0 for false.
		dest.writeByte((byte)(this.isCanVote()?1:0));
		dest.writeString(this.getPostId());
		dest.writeString(this.getImage());
		dest.writeInt(this.getGalleryId());
		dest.writeString(this.getGalleryTitle());
		dest.writeString(this.getBlogId());
		dest.writeString(this.getBlogName());
		dest.writeString(this.getTimeFormat());
		dest.writeString(this.getForumName());
		dest.writeInt(this.inter_cont);
	}
	
	public static final Parcelable.Creator<ContentData> CREATOR
		= new Parcelable.Creator<ContentData>() {
	public ContentData createFromParcel(Parcel in) {
		return new ContentData(in);
	}
	
	public ContentData[] newArray(int size) {
		return new ContentData[size];
	}
	};
	/**
	 * Rebuilds an item in the same order that writeToParcel used; image_top is not carried in the
	 * parcel, so it stays null.
	 */
	public ContentData(Parcel in){
		setId(in.readLong());
		setTitle(in.readString());
		setContent(in.readString());
		setImageThumb(in.readString());
		setCategoryId(in.readInt());
		setCategory(in.readParcelable(CategoryData.class.getClassLoader()));
		
		setPostedTime(in.readLong());
		setCommentCount(in.readInt());
		setComment_count(in.readInt());
		setIs_main(in.readInt());
		setLink(in.readString());
		setUserId(in.readLong());
		setUserName(in.readString());
		setBlogTitle(in.readString());
		// For example, an item with two authors wrote 2 here, so a two-slot array is allocated and
		// then filled by readStringArray.
		int cnt = in.readInt();
		authors = new String[cnt];
		in.readStringArray(authors);
		setLink(in.readString());
		setRateTotal(in.readInt());
		setRatePlus(in.readInt());
		setRateMinus(in.readInt());
		// Any byte other than 1 reads back as false.
		setCanVote(in.readByte() == 1);
		setPostId(in.readString());
		setImage(in.readString());
		setGalleryId(in.readInt());
		setGalleryTitle(in.readString());
		setBlogId(in.readString());
		setBlogName(in.readString());
		setTimeFormat(in.readString());
		setForumName(in.readString());
		setInter_count(in.readInt());
	}
	public String getImageThumb() {
		return image_thumb;
	}
	public void setImageThumb(String image_thumb) {
		this.image_thumb = image_thumb;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public Long getUserId() {
		return userId;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public String[] getAuthors() {
		return authors;
	}
	public void setAuthors(String[] authors) {
		this.authors = authors;
	}
	public String getBlogTitle() {
		return blogTitle;
	}
	public void setBlogTitle(String blogTitle) {
		this.blogTitle = blogTitle;
	}
	public String getLink() {
		return link;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public int getRateTotal() {
		return rate_total;
	}
	public void setRateTotal(int rate_total) {
		this.rate_total = rate_total;
	}
	public int getRatePlus() {
		return rate_plus;
	}
	public void setRatePlus(int rate_plus) {
		this.rate_plus = rate_plus;
	}
	public int getRateMinus() {
		return rate_minus;
	}
	public void setRateMinus(int rate_minus) {
		this.rate_minus = rate_minus;
	}
	public boolean isCanVote() {
		return can_vote;
	}
	public void setCanVote(boolean can_vote) {
		this.can_vote = can_vote;
	}
	public String getPostId(){
		return postId;
	}
	public void setPostId(String post_id){
		this.postId = post_id;
	}
	public int getGalleryId() {
		return gallery_id;
	}
	public void setGalleryId(int gallery_id) {
		this.gallery_id = gallery_id;
	}
	public String getGalleryTitle() {
		return gallery_title;
	}
	public void setGalleryTitle(String gallery_title) {
		this.gallery_title = gallery_title;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	
	public String getBlogId() {
		return blog_id;
	}
	public void setBlogId(String blog_id) {
		this.blog_id = blog_id;
	}
	public String getBlogName() {
		return blog_name;
	}
	public void setBlogName(String blog_name) {
		this.blog_name = blog_name;
	}
	public String getTimeFormat() {
		return timeFormat;
	}
	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}
	
	public int getComment_count() {
		return comment_count;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	public String getForumName() {
		return forumName;
	}
	public void setForumName(String forumName) {
		this.forumName = forumName;
	}
	public void setIs_main(int is_main){
		this.is_main = is_main;
	}
	public String getImage_top(){
		return image_top;
	}

	public void setImage_top(String image_top){
		this.image_top = image_top;
	}
	public boolean isMain(){
		return this.is_main!=0;
	}
	/**
	 * Used by the Parcel constructor; setInteractiveContent sets the same field from outside the
	 * class.
	 */
	private void setInter_count(int inter_count){
		this.inter_cont = inter_count;
	}
	public boolean isInteractiveContent(){
		return this.inter_cont ==1;
	}
	public void setInteractiveContent(int value){
		this.inter_cont = value;
	}
}
