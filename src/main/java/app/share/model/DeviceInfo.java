/*
 * Gson-mapped device entry holding a name, two image URLs and lists of ShareRecord grouped under
 * string keys; equals and hashCode both depend only on the device name, so two entries with the
 * same name are treated as the same device.
 */
package app.share.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class DeviceInfo extends TypedItem {
	/**
	 * Each field is read from and written to the JSON key given in its annotation, which for most
	 * fields differs from the field name.
	 */
	@SerializedName("deviceName")
	public String deviceName;// 设备名称
	@SerializedName("FUb")
	public String avatarUrl;// 头像
	@SerializedName("GUb")
	public String coverUrl;// 封面
	@SerializedName("HUb")
	public Map<String, List<ShareRecord>> fileGroups;// 分享与接收
	
	/**
	 * @param fileGroups the fileGroups to set
	 */
	public void setFileGroups(Map<String, List<ShareRecord>> fileGroups) {
		this.fileGroups = fileGroups;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public Map<String, List<ShareRecord>> getFileGroups() {
		return fileGroups;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so equals(null) returns false.
		if (!(o instanceof DeviceInfo)) {
			return false;
		}
		DeviceInfo other = (DeviceInfo) o;
		String name = getDeviceName();
		return name == null ? other.getDeviceName() == null : name.equals(other.getDeviceName());
	}

	public String getCoverUrl() {
		return coverUrl;
	}

	public String getDeviceName() {
		return deviceName;
	}

	/**
	 * The device name must be set before hashing, because a null name is dereferenced here even
	 * though equals accepts it.
	 */
	@Override
	public int hashCode() {
		return getDeviceName().hashCode();
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

}
