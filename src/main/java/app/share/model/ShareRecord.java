package app.share.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareRecord extends TypedItem {

	@SerializedName("sib")
	public String senderName;
	@SerializedName("Rq")
	public String receiverName;
	@SerializedName("IUb")
	public List<String> targetNames;
	@SerializedName("DEVICENAME")
	public String deviceName;
	@SerializedName("KUb")
	public String savePath;
	@SerializedName("JUb")
	public long createdTime;
	@SerializedName("fileSize")
	public int fileSize;
	@SerializedName("LUb")
	public String thumbnail;
	@SerializedName("SHARE_TYPE")
	public int shareType;

	/**
	 * @param targetNames the targetNames to set
	 */
	public void setTargetNames(List<String> targetNames) {
		this.targetNames = targetNames;
	}

	/**
	 * Records are equal when eight fields match one by one. A null field matches only null.
	 * targetNames is not included, so records differing only in targets are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ShareRecord)) {
			return false;
		}
		ShareRecord other = (ShareRecord) o;
		return same(getSenderName(), other.getSenderName())
				&& same(getReceiverName(), other.getReceiverName())
				&& same(getSavePath(), other.getSavePath())
				&& getCreatedTime() == other.getCreatedTime()
				&& getFileSize() == other.getFileSize()
				&& same(getThumbnail(), other.getThumbnail())
				&& getShareType() == other.getShareType()
				&& same(getDeviceName(), other.getDeviceName());
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public List<String> getTargetNames() {
		return targetNames;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public int getFileSize() {
		return fileSize;
	}

	/**
	 * Built from the text joined from the eight fields equals compares, so equal records hash alike. Any field added
	 * to one method must be added to the other.
	 */
	@Override
	public int hashCode() {
		StringBuilder any = new StringBuilder(getSenderName() + getReceiverName()
				+ getSavePath() + getCreatedTime() + getFileSize()
				+ getThumbnail() + getShareType() + getDeviceName());
		return any.toString().hashCode();
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public String getSenderName() {
		return senderName;
	}

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	public String getSavePath() {
		return savePath;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

}
