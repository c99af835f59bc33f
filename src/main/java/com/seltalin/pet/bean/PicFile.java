/*
 * Groups a name, an int tag, two boolean flags, three file-name strings and an ImageView into one
 * mutable holder. Callers set and read every value through the accessors or the full constructor.
 * The class itself does no file or view work and keeps no rule between its fields.
 */
package com.seltalin.pet.bean;

import android.widget.ImageView;

public class PicFile {
	private String Name;
	private int Tag;
	private boolean HavedPic;
	private boolean DianJi;

	private String PathAndFileName_BenDi;
	private String FileName_DB;
	private String FileName_BenDiTime;
	/**
	 * Keeps a reference to an Android view, and through it that view's Context, for as long as
	 * this object is reachable.
	 */
	private ImageView IVPic;

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public int getTag() {
		return Tag;
	}

	public void setTag(int tag) {
		Tag = tag;
	}

	public boolean isHavedPic() {
		return HavedPic;
	}

	public void setHavedPic(boolean havedPic) {
		HavedPic = havedPic;
	}

	public boolean isDianJi() {
		return DianJi;
	}

	public void setDianJi(boolean dianJi) {
		DianJi = dianJi;
	}

	public String getPathAndFileName_BenDi() {
		return PathAndFileName_BenDi;
	}

	public void setPathAndFileName_BenDi(String pathAndFileName_BenDi) {
		PathAndFileName_BenDi = pathAndFileName_BenDi;
	}

	public String getFileName_DB() {
		return FileName_DB;
	}

	public void setFileName_DB(String fileName_DB) {
		FileName_DB = fileName_DB;
	}

	public String getFileName_BenDiTime() {
		return FileName_BenDiTime;
	}

	public void setFileName_BenDiTime(String fileName_BenDiTime) {
		FileName_BenDiTime = fileName_BenDiTime;
	}

	public ImageView getIVPic() {
		return IVPic;
	}

	public void setIVPic(ImageView ivPic) {
		IVPic = ivPic;
	}

	/**
	 * Leaves Tag at 0, both flags false and every String and the view null.
	 */
	public PicFile() {
	}

	/**
	 * Assigns each argument unchanged in field order; nothing links havedPic to whether any path
	 * or file name is present.
	 */
	public PicFile(String name, int tag, boolean havedPic, boolean dianJi,
			String pathAndFileName_BenDi, String fileName_DB,
			String fileName_BenDiTime, ImageView ivPic) {
		super();
		Name = name;
		Tag = tag;
		HavedPic = havedPic;
		DianJi = dianJi;
		PathAndFileName_BenDi = pathAndFileName_BenDi;
		FileName_DB = fileName_DB;
		FileName_BenDiTime = fileName_BenDiTime;
		IVPic = ivPic;
	}

}
