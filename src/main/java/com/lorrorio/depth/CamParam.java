/*
 * Plain public-field holder; nothing here validates, converts or limits the six values.
 */
package com.lorrorio.depth;

/**
 * 安置参数: 相机相对IMU的平移与旋转（弧度）
 */
public class CamParam {
	public double tx;
	public double ty;
	public double tz;
	public double rx;
	public double ry;
	public double rz;
}
