/*
 * Specializes CommonListEntity to hold fare-detail items. The nested FareDetailEntity uses Gson
 * @SerializedName to map the JSON keys control_type, param and value onto fields with different
 * Java names.
 */
package com.melsarel.library.entity;

import com.google.gson.annotations.SerializedName;

public class FareDetailListEntity extends CommonListEntity<FareDetailListEntity.FareDetailEntity>{
	private static final long serialVersionUID = 1L;

	public static class FareDetailEntity {
		
		/**
		 * Gson matches on the annotated names, so renaming a Java field is safe but changing an
		 * annotation breaks parsing.
		 */
		@SerializedName("control_type")
		private int controlType;
		@SerializedName("param")
		private String fareParam;
		@SerializedName("value")
		private String fareValue;
		
		public int getControlType() {
			return controlType;
		}
		
		public void setControlType(int controlType) {
			this.controlType = controlType;
		}
		
		public String getFareParam() {
			return fareParam;
		}
		
		public void setFareParam(String fareParam) {
			this.fareParam = fareParam;
		}
		
		public String getFareValue() {
			return fareValue;
		}
		
		public void setFareValue(String fareValue) {
			this.fareValue = fareValue;
		}
	}
}
