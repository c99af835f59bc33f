/*
 * Five file categories; getFileTypeByOrdinal scans values() and returns image when no ordinal
 * matches, for example 7 or -1.
 */
package com.seltalin.pet.entity;

public enum FileType {
	image, // 图片
	audio, // 音频
	video, // 视频
	document, // 文档
	other; // 其他
	
	public static FileType getFileTypeByOrdinal(int ordinal) {
		for (FileType type : values()) {
			if (type.ordinal() == ordinal) {
				return type;
			}
		}
		return FileType.image;
	}
}
