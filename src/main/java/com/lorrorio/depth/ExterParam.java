package com.lorrorio.depth;

/**
 * 外参: 位置与姿态角（弧度）
 */
public class ExterParam {
	public double tx;
	public double ty;
	public double tz;
	public double phi;// 横滚
	public double ommega;// 俯仰
	public double kappa;// 航偏
}
