/*
 * Converts a surveyed ground point into horizontal and vertical panorama view angles, returned as
 * a Map with keys "ath" and "atv". The full path reads the vehicle pose and the camera mounting
 * offsets as strings from the shared model field. It builds an IMU-to-Gauss and a camera-to-IMU
 * rotation and translation, which gauss2camera merges into one Gauss-to-camera transform.
 * getGaussUs then moves the point into camera axes and snaps its azimuth and elevation to a 1600
 * by 800 grid. gaussAthAtv is a shorter formula that ignores model and takes the point offsets and
 * a heading directly.
 */
package com.lorrorio.util;

import Jama.Matrix;

import com.lorrorio.depth.CamParam;
import com.lorrorio.depth.ExterParam;
import com.lorrorio.entity.PointsModel;

import java.util.HashMap;
import java.util.Map;

public class CompentToShpereUtil {
	/**
	 * Must be assigned before getGauss is called. Its string fields are parsed on every call, so a
	 * null model, a null field or text that is not a number makes getGauss throw. gaussAthAtv does
	 * not read it.
	 */
	public PointsModel model;
	
	public Map<String, Double> getGauss(double point_x,double point_y,double point_z){
		return getGaussUs(point_x,point_y,point_z);
	}
	
	/**
	 * 完整的计算球面坐标
	 * 
	 * @param point_x 高斯x
	 * @param point_y 高斯y
	 * @param point_z 高斯z
	 * 
	 * @return 包含ath与atv的Map
	 */	
	private Map<String, Double> getGaussUs(double point_x, double point_y, double point_z) {
		
		// Pose angles arrive in degrees and are turned into radians. Roll feeds phi and pitch
		// feeds ommega, and the camera below uses the same pairing (roll to ry, pitch to rx)
		// because imu2gauss and camera2imu share one matrix formula.
		ExterParam exterParam = new ExterParam();
		exterParam.tx = Double.parseDouble(model.getEasting());
		exterParam.ty = Double.parseDouble(model.getNorthing());
		exterParam.tz = Double.parseDouble(model.getHeight());
		exterParam.phi = Double.parseDouble(model.getRoll()) * Math.PI / 180;// 横滚
		exterParam.ommega = Double.parseDouble(model.getPitch()) * Math.PI / 180;// 俯仰
		// Only the exterior heading is negated. The camera heading, camParam.rz, is not.
		exterParam.kappa = -Double.parseDouble(model.getHeading()) * Math.PI / 180;// 航偏
		
		CamParam camParam = new CamParam();
		camParam.tx = Double.parseDouble(model.getPanoX());
		camParam.ty = Double.parseDouble(model.getPanoY());
		camParam.tz = Double.parseDouble(model.getPanoZ());
		camParam.rx = Double.parseDouble(model.getPanoPitch()) * Math.PI / 180;
		camParam.ry = Double.parseDouble(model.getPanoRoll()) * Math.PI / 180;
		camParam.rz = Double.parseDouble(model.getPanoHeading()) * Math.PI / 180;
		
		// gauss2camera returns nothing and fills these arrays in place, so they must already have
		// these 3x3 and 3x1 shapes.
		double[][] rot_gauss2camera = {{0,0,0},{0,0,0},{0,0,0}};//高斯坐标到相机坐标的旋转矩阵
		double[][] trans_gauss2camera = {{0},{0},{0}};//高斯坐标到相机坐标的平移向量
		 
		//计算从高斯坐标到相机坐标的旋转与平移
		gauss2camera(exterParam, camParam, rot_gauss2camera, trans_gauss2camera);
		
		//高斯到相机坐标系的变换矩阵M
		double a_1 = rot_gauss2camera[0][0];
		double a_2 = rot_gauss2camera[0][1];
		double a_3 = rot_gauss2camera[0][2];
		double b_1 = rot_gauss2camera[1][0];
		double b_2 = rot_gauss2camera[1][1];
		double b_3 = rot_gauss2camera[1][2];
		double c_1 = rot_gauss2camera[2][0];
		double c_2 = rot_gauss2camera[2][1];
		double c_3 = rot_gauss2camera[2][2];
		double Tx = trans_gauss2camera[0][0];
		double Ty = trans_gauss2camera[1][0];
		double Tz = trans_gauss2camera[2][0];
		
		//高斯坐标转换到相机坐标
		double X = a_1 * point_x + a_2 * point_y + a_3 * point_z + Tx;
		double Y = b_1 * point_x + b_2 * point_y + b_3 * point_z + Ty;
		double Z = c_1 * point_x + c_2 * point_y + c_3 * point_z + Tz;
		
		// R1 is the distance in the camera's X-Y plane. For a point on the camera's Z axis R1 is
		// 0, so X/R1 is NaN and the later (int) cast turns it into column 0 (ath -180), while Z/R1
		// is infinite and atv becomes -90 or 90.
		double R1 = Math.sqrt(Math.pow(X, 2) + Math.pow(Y, 2));
		double sta = 0;
		double phi = 0;
		
		// asin only covers -π/2..π/2, so the sign of Y picks the half-plane and gives a full 0..2π
		// azimuth measured from +Y toward +X. Example: X=1, Y=-1 gives -π/4+π = 3π/4 here, then
		// 7π/4 after the shift below, column 1400 and ath 135.
		if (Y <= 0) {
			sta = -Math.asin(X / R1) + Math.PI;
		} else {
			if (X >= 0)
				sta = Math.asin(X / R1);
			else
				sta = Math.asin(X / R1) + 2 * Math.PI;
		}
		// The half-turn shift moves +Y to π, so a point straight along +Y lands in column 800 and
		// gets ath 0. The shift can push the value past 2π, which the next check wraps back.
		sta = sta + Math.PI;
		if (sta > 2 * Math.PI)
			sta = sta - 2 * Math.PI;
		if (sta < 0)
			sta = sta + 2 * Math.PI;
		// phi is the angle down from the camera's +Z axis: 0 straight up, π straight down.
		phi = -Math.atan(Z / R1) + Math.PI / 2;
		
		//计算对应的球面上点列号和行号
		int i = (int)(phi * 800 / Math.PI);
		int j = (int)(sta * 800 / Math.PI);
		
		//转球面坐标
		double ath = (double) j / 1600 * 360 - 180;
		double atv = (double) i / 800 * 180 - 90;


		Map<String, Double> map = new HashMap<>();
		map.put("ath",ath);
		map.put("atv",atv);

		return map;
	}
	
	/**
	 * 求从高斯坐标到相机坐标的变换矩阵
	 * 
	 * @param exterParam 外参
	 * @param camParam 安置参数
	 * @param rot_gauss2camera 存放高斯坐标到相机坐标的旋转矩阵
	 * @param trans_gauss2camera 存放高斯坐标到相机坐标的平移
	 */	
	private void gauss2camera(ExterParam exterParam, CamParam camParam, double[][] rot_gauss2camera, double[][] trans_gauss2camera) {
		// imu2gauss
		double[][] rot_imu2gauss = { { 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 } };
		double[][] trans_imu2gauss = {  { 0 }, { 0 }, { 0 } };
		imu2gauss(exterParam, rot_imu2gauss, trans_imu2gauss);
	
		// camera2imu
		double[][] rot_camera2imu = { { 0, 0, 0 }, { 0, 0, 0 }, { 0, 0, 0 }  };
		double[][] trans_camera2imu = { { 0 }, { 0 }, { 0 }  };
		camera2imu(camParam, rot_camera2imu, trans_camera2imu);
	
		Matrix r_camera2imu = new Matrix(rot_camera2imu);
		Matrix r_imu2gauss = new Matrix(rot_imu2gauss);
		// Both inputs are rotations, so each transpose is its inverse. Applied to a point, the
		// product undoes the IMU-to-Gauss rotation first and the camera-to-IMU rotation second.
		Matrix rot_gauss2camera_Temp = (r_camera2imu.transpose()).times((r_imu2gauss.transpose()));// gauss2camera.rot
		rot_gauss2camera[0][0] = rot_gauss2camera_Temp.get(0, 0);
		rot_gauss2camera[0][1] = rot_gauss2camera_Temp.get(0, 1);
		rot_gauss2camera[0][2] = rot_gauss2camera_Temp.get(0, 2);
		rot_gauss2camera[1][0] = rot_gauss2camera_Temp.get(1, 0);
		rot_gauss2camera[1][1] = rot_gauss2camera_Temp.get(1, 1);
		rot_gauss2camera[1][2] = rot_gauss2camera_Temp.get(1, 2);
		rot_gauss2camera[2][0] = rot_gauss2camera_Temp.get(2, 0);
		rot_gauss2camera[2][1] = rot_gauss2camera_Temp.get(2, 1);
		rot_gauss2camera[2][2] = rot_gauss2camera_Temp.get(2, 2);
	
		// trans=(-R_CAMERA2IMU)' * R_IMU2GAUSS' * trans_imu2gauss - trans_camera2imu
		Matrix t_imu2gauss = new Matrix(trans_imu2gauss);
		Matrix t_camera2imu = new Matrix(trans_camera2imu);
		// Negating the rotated vehicle position expresses the Gauss origin relative to the
		// vehicle, and the camera offset is then subtracted as stored. This lets getGaussUs apply
		// the whole transform with one multiply-add per axis.
		Matrix trans_gauss2camera_Temp = r_camera2imu.transpose()
				.times(-1).times(r_imu2gauss.transpose()).times(t_imu2gauss)
				.minus(t_camera2imu);// gauss2camera.trans
	
		trans_gauss2camera[0][0] = trans_gauss2camera_Temp.get(0, 0);
		trans_gauss2camera[1][0] = trans_gauss2camera_Temp.get(1, 0);
		trans_gauss2camera[2][0] = trans_gauss2camera_Temp.get(2, 0);
	}
	
	/**
	 * 求从IMU坐标到高斯坐标的变换矩阵
	 * 
	 * @param exterParam 外参
	 * @param rot 存放旋转矩阵
	 * @param trans 存放平移
	 */	
	private void imu2gauss(ExterParam exterParam, double[][] rot, double[][] trans) {
		// 3*3
		double phi = exterParam.phi;
		double ommega = exterParam.ommega;
		double kappa = exterParam.kappa;
	
		double a_1 = Math.cos(kappa) * Math.cos(phi) - Math.sin(kappa)
				* Math.sin(ommega) * Math.sin(phi);
		double a_2 = -Math.sin(kappa) * Math.cos(ommega);
		double a_3 = Math.cos(kappa) * Math.sin(phi) + Math.sin(kappa)
				* Math.sin(ommega) * Math.cos(phi);
	
		double b_1 = Math.sin(kappa) * Math.cos(phi) + Math.cos(kappa)
				* Math.sin(ommega) * Math.sin(phi);
		double b_2 = Math.cos(kappa) * Math.cos(ommega);
		double b_3 = Math.sin(kappa) * Math.sin(phi) - Math.cos(kappa)
				* Math.sin(ommega) * Math.cos(phi);
	
		double c_1 = -Math.cos(ommega) * Math.sin(phi);
		double c_2 = Math.sin(ommega);
		double c_3 = Math.cos(ommega) * Math.cos(phi);
	
		rot[0][0] = a_1;
		rot[0][1] = a_2;
		rot[0][2] = a_3;
		rot[1][0] = b_1;
		rot[1][1] = b_2;
		rot[1][2] = b_3;
		rot[2][0] = c_1;
		rot[2][1] = c_2;
		rot[2][2] = c_3;
	
		// 3*1
		trans[0][0] = exterParam.tx;
		trans[1][0] = exterParam.ty;
		trans[2][0] = exterParam.tz;
	}
	
	/**
	 * 求从相机坐标到IMU坐标的变换矩阵
	 * 
	 * @param camParam 安置参数
	 * @param rot_camera2imu 存放相机坐标到IMU坐标的旋转矩阵
	 * @param trans_camera2imu 存放相机坐标到IMU坐标的平移
	 */	
	private void camera2imu(CamParam camParam, double[][] rot_camera2imu, double[][] trans_camera2imu) {
		// The mounting offsets become the translation as given.
		double tx = camParam.tx;
		double ty = camParam.ty;
		double tz = camParam.tz;
	
		double rx = camParam.rx;
		double ry = camParam.ry;
		double rz = camParam.rz;
	
		double a_1 = Math.cos(rz) * Math.cos(ry) - Math.sin(rz) * Math.sin(rx)
				* Math.sin(ry);
		double a_2 = -Math.sin(rz) * Math.cos(rx);
		double a_3 = Math.cos(rz) * Math.sin(ry) + Math.sin(rz) * Math.sin(rx)
				* Math.cos(ry);
	
		double b_1 = Math.sin(rz) * Math.cos(ry) + Math.cos(rz) * Math.sin(rx)
				* Math.sin(ry);
		double b_2 = Math.cos(rz) * Math.cos(rx);
		double b_3 = Math.sin(rz) * Math.sin(ry) - Math.cos(rz) * Math.sin(rx)
				* Math.cos(ry);
	
		double c_1 = -Math.cos(rx) * Math.sin(ry);
		double c_2 = Math.sin(rx);
		double c_3 = Math.cos(rx) * Math.cos(ry);
	
		// R(3*3)
		rot_camera2imu[0][0] = a_1;
		rot_camera2imu[0][1] = a_2;
		rot_camera2imu[0][2] = a_3;
		rot_camera2imu[1][0] = b_1;
		rot_camera2imu[1][1] = b_2;
		rot_camera2imu[1][2] = b_3;
		rot_camera2imu[2][0] = c_1;
		rot_camera2imu[2][1] = c_2;
		rot_camera2imu[2][2] = c_3;
	
		// T(3*1)
		trans_camera2imu[0][0] = tx;
		trans_camera2imu[1][0] = ty;
		trans_camera2imu[2][0] = tz;
	}

	/**
	 * Runs both conversions on one fixed pose and point and prints each Map.
	 */
	public static void main(String[] args) {
		CompentToShpereUtil util = new CompentToShpereUtil();
		util.model = new PointsModel();
		util.model.setEasting("479050.6551");
		util.model.setNorthing("3611859.25582");
		util.model.setHeight("223.124");
		util.model.setRoll("0.5");
		util.model.setPitch("-1.2");
		util.model.setHeading("35");
		util.model.setPanoX("0");
		util.model.setPanoY("0.3");
		util.model.setPanoZ("1.8");
		util.model.setPanoPitch("0");
		util.model.setPanoRoll("0");
		util.model.setPanoHeading("0");
		System.out.println(util.getGauss(479060.0, 3611870.0, 222.0));
		System.out.println(util.gaussAthAtv(9.3449, 10.74418, -1.124, 35));
	}
	
	/**
     * 简化的计算高斯坐标转换到球面坐标公式 创建某一个平面点的的全景图片时使用
     * @param gauss_Easting X
     * @param gauss_Northing Y
     * @param gauss_Height Z
     * @param Heading HPR中的Heading
     * @return 包含ath与atv的Map
     */
    public Map<String, Double> gaussAthAtv(double gauss_Easting,double gauss_Northing,double gauss_Height,double Heading){
        //计算球面坐标
        return getAthAtv(gauss_Easting,gauss_Northing,gauss_Height,Heading);
    }


	/**
	 * Treats the inputs as an offset from the panorama position. ath turns atan(E/N) into a 0..360
	 * bearing by quadrant, adds Heading and negates the sum. atv is the elevation of 2.7 minus the
	 * height over the horizontal distance.
	 */
	private Map<String, Double> getAthAtv(double gauss_Easting,double gauss_Northing,double gauss_Height,double Heading) {
    	Map<String, Double> result=new HashMap<String, Double>();
        double  ath_temp=0;
        double  ath=0;
        double atg=2.7;
        int m=0;
        // N = 0 gives an infinite ratio and ±90 degrees, and E and N both 0 give NaN.
        ath_temp=gauss_Easting/gauss_Northing;
        ath=Math.atan(ath_temp)*180/Math.PI;
        if(gauss_Easting>0){
            if(gauss_Northing>=0){
                m=1;
                ath=360-ath;
            }else{
                m=4;
                ath=-1*ath+180;
            }
        }else{
            if(gauss_Northing>=0){
                m=2;
                ath=-1*ath;
            }else{
                m=3;
                ath=180-ath;
            }
        }
        // Example with main's values: atan(9.3449/10.74418) ≈ 41.02, and the quadrant E>0, N>=0
        // turns it into 318.98. Then -(35+318.98) = -353.98, which the second check raises to
        // 6.02. For Heading 0..360 the two additions bring ath into -180..180.
        ath=(Heading+ath)*-1;
        if(ath<-360){
            ath=ath+360;
        }
        if(ath<-180){
            ath=ath+360;
        }


        // Example: 2.7-(-1.124) = 3.824 over a horizontal distance of about 14.24 gives atv ≈ 15.0
        // degrees. Unlike getGaussUs, these angles are not snapped to a grid.
        atg=atg-gauss_Height;
        double atv=Math.atan(atg/Math.sqrt(Math.pow(gauss_Easting,2)+Math.pow(gauss_Northing,2)))*180/Math.PI;
		result.put("ath",ath);
		result.put("atv",atv);


		return result;
    }



}
