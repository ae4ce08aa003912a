/*
 * Converts points between geodetic coordinates (latitude B and longitude L in degrees, height in
 * metres), Earth-centred Cartesian XYZ, and Gauss plane coordinates, on an ellipsoid given by its
 * semi-major axis and inverse flattening. The point and ellipsoid classes are non-static inner
 * classes, so creating one needs an enclosing instance, e.g. util.new PointBLH(b, l, h). Gaussian
 * delegates to getGaussian, which picks the central meridian from L and the zone width, computes
 * the meridian arc, then expands in the longitude difference. ReverseGaussian takes the zone
 * number from the caller, finds the footpoint latitude through calcuBf and applies the inverse
 * series. XYZ2BLH iterates latitude, while BLH2XYZ is closed form.
 */
package com.lorrorio.util;

/**
 * 
 * ClassName:GaussTransferUtil 
 * @Description: 高斯投影正反算类
 */
public class GaussTransferUtil {

	/**
	 * 高斯平面直角坐标系坐标类，单位m
	 *
	 */
	public class PointNEH{
		
		/**
		 * North is the meridian arc plus series terms, and Easting carries the 500000 m false
		 * easting. Neither holds a zone number; H_Ell is passed through unchanged by both plane
		 * methods.
		 */
		public double North;
		public double Easting;
		public double H_Ell;
		public PointNEH(double _n, double _e, double _h){
			this.North = _n;
			this.Easting= _e;
			this.H_Ell = _h;
		}
	}
	/**
	 * 空间直角坐标系坐标类
	 *
	 */
	public class PointXYZ{
		
		public double X;
		public double Y;
		public double Z;
		public PointXYZ(double _x, double _y, double _z){
			this.X = _x;
			this.Y = _y;
			this.Z = _z;
		}		
	}
	
	/**
	 * 大地坐标系坐标类，单位m，°
	 *
	 */
	public class PointBLH{
		
		public double B;
		public double L;
		public double H;
		
		public PointBLH(double _b, double _l, double _h){
			this.B = _b;
			this.L = _l;
			this.H = _h;
		}
	}
	
	/**
	 * 空间直角坐标系坐标X,Y,Z及架高（强度）
	 *
	 */
	public class PointXYZI{
		public double X;
		public double Y;
		public double Z;
		public double Intensity;
		
		public PointXYZI(double _x, double _y, double _z, double _intensity){
			this.X = _x;
			this.Y = _y;
			this.Z = _z;
			this.Intensity = _intensity;
		}
	}

	/**
	 * 椭球参数
	 *
	 */
	public class EarthParameter{
		public double a;
		/**
		 * f holds the inverse flattening: every method derives the polar radius as b = a - a/f, so
		 * for WGS84 b = 6378137 - 21384.686 ≈ 6356752.3 m.
		 */
		public double f;
		
		public EarthParameter(double _a, double _f){
			this.a = _a;
			this.f = _f;
		}
	}
	
	/**
	 * 地球参心坐标系椭球参数类
	 *	包括了WGS84坐标系椭球参数, 和CGCS2000坐标系椭球参数
	 */
	public class EarthEllipsoid{
		/**
		 * The two parameter sets share a and differ only in f.
		 */
		public EarthEllipsoid(){
			EarthEllipsoid_WGS84 = new EarthParameter(6378137.0,298.257223563);
			EarthEllipsoid_CGCS2000 = new EarthParameter(6378137.0,298.257222101);
		}
		public EarthParameter EarthEllipsoid_WGS84;
		public EarthParameter EarthEllipsoid_CGCS2000;
	}
	
	private static double Arc2Degree(double arc) {
		return arc * 180 / Math.PI;
	}

	private static double Degree2Arc(double degree) {
		return degree * Math.PI / 180;
	}
		
	/**
	 * Returns the footpoint latitude in radians for a meridian arc length m in metres. m divided
	 * by c0 gives an approximate latitude b0, and a series in sin²(b0) then corrects it; m = 0
	 * gives 0.
	 */
	private double calcuBf( EarthParameter eatrhPara , double m)
	{
		double a = eatrhPara.a;
		//赤道半径，长半轴
		double b;
		//地球极半径，短半轴
		//扁率参数
		double f = eatrhPara.f;
		b = a-a/eatrhPara.f;
		//e1_2椭球第一偏心率的平方
		double e1_2 = (a*a - b*b)/(a*a);
		double e1_4 = Math.pow(e1_2, 2.0);
		double e1_6 = Math.pow(e1_2, 3.0);
		double e1_8 = Math.pow(e1_2, 4.0);
		double e1_10 = Math.pow(e1_2, 5.0);
		double e1_12 = Math.pow(e1_2, 6.0);
		double e1_14 = Math.pow(e1_2, 7.0);
		double e1_16 = Math.pow(e1_2, 8.0);
		//子午线弧长分段展成e1的幂级数时的各幂级数项系数:
		double c0 = 1+0.25*e1_2+7.0/64*e1_4+15.0/256*e1_6 
				+ 579.0/16384*e1_8 + 1515.0/65536*e1_10 + 16837.0/1048576*e1_12 
				+ 48997.0/4194304*e1_14 + 9467419.0/1073741824*e1_16;
		// c0 becomes a divided by the e² series, i.e. the arc length per radian, so b0 = m/c0 is a
		// first latitude estimate.
		c0 = a/c0;
		double b0 = m/c0;
		double d1 = 3.0/8*e1_2 + 45.0/128*e1_4 + 175.0/512*e1_6
				+ 11025.0/32768*e1_8 + 43659.0/131072*e1_10 + 693693.0/2097152*e1_12
				+ 10863435.0/33554432*e1_14;
		double d2 = -21.0/64*e1_4 - 277.0/384*e1_6 - 19413.0/16384*e1_8
				- 56331.0/32768*e1_10 - 2436477.0/1048576*e1_12 - 196473.0/65536*e1_14;
		double d3 = 151.0/384*e1_6 + 5707.0/4096*e1_8 + 53189.0/163840*e1_10
				+ 4599609.0/655360*e1_12 + 15842375.0/1048576*e1_14;
		double d4 = -1097.0/2048*e1_8 - 1687.0/640*e1_10 - 3650333.0/327680*e1_12
				-114459079.0/27525120*e1_14;
		double d5 = 8011.0/1024*e1_10 + 874457.0/98304*e1_12 + 216344925.0/3670016*e1_14;
		double d6 = -682193.0/245760*e1_12 - 46492223.0/1146880*e1_14;
		double d7 = 36941521.0/3440640*e1_14;
		// Horner form of sin(2·b0)·(d1 + d2·s² + … + d7·s¹²) with s = sin(b0); higher d terms
		// start at higher powers of e².
		double bf = b0 + 
				Math.sin(2*b0)*(d1 + Math.sin(b0)*Math.sin(b0)*(d2+Math.sin(b0)*Math.sin(b0)  
				*(d3+Math.sin(b0)*Math.sin(b0)
				* (d4+Math.sin(b0)*Math.sin(b0)
				* (d5+Math.sin(b0)*Math.sin(b0)
				* (d6+d7*Math.sin(b0)*Math.sin(b0))))))); 
		return bf;
	}
	

	/**
	 * 大地坐标转换为空间直角坐标
	 * @param geoPoint  	待转换的大地坐标PointBLH
	 * @param earthPara 	地球参心坐标系定义参数EarthParameter
	 * @return 				转换后的空间直角坐标PointXYZ
	 */
	public PointXYZ BLH2XYZ(PointBLH geoPoint,
            EarthParameter earthPara)
	{
		//PointXYZ类为空间直角坐标（y轴指向东经90度方向，即z轴与x轴的东方向）

		///>大地坐标参数
		double B = Degree2Arc(geoPoint.B);
		double L = Degree2Arc(geoPoint.L);
		double H = geoPoint.H;
		
		///>地球长半轴
		double a = earthPara.a;
						
		///>地球极半径，短半轴
		double b;
		b = a-a/earthPara.f;
				
		///>第一偏心率
		double e = Math.sqrt(a*a-b*b)/a;
		
		///>第二偏心率
		double e_ = Math.sqrt(a*a-b*b)/b;
		
		PointXYZ result = new PointXYZ(0,0,0);
		// The bracket is N + H, with N = a/W the prime-vertical radius; B = 0, L = 0, H = 0 gives
		// X = a, Y = 0, Z = 0.
		result.X = (a/Math.sqrt(1-e*e*Math.sin(B)*Math.sin(B)) + H)*Math.cos(B)*Math.cos(L);
		result.Y = (a/Math.sqrt(1-e*e*Math.sin(B)*Math.sin(B)) + H)*Math.cos(B)*Math.sin(L);
		// b/sqrt(1+e'²cos²B) equals N(1-e²), so Z = (N(1-e²) + H)·sin B.
		result.Z = (b/Math.sqrt(1+e_*e_*Math.cos(B)*Math.cos(B)) + H)*Math.sin(B);

		return result;
	}

	/*****************************************************************************
	//function: 空间直角坐标转换为大地坐标
	//说明：
	//入参： carPoint：待转换的空间直角坐标
	//       EarthPara：结构体，地球参心坐标系定义参数
	//出参： 转换后的大地坐标
	******************************************************************************/
	public PointBLH XYZ2BLH(PointXYZ carPoint,
                       EarthParameter earthPara)
	{
		//PointXYZ类为空间直角坐标（y轴指向东经90度方向，即z轴与x轴的东方向）
		//PointBLH类为大地坐标（左右向为y轴（东经方向），上下为z轴，x指向东方向）
		PointBLH result = new PointBLH(0,0,0);
		
		///>需要转换的空间直接坐标
		double X=carPoint.X;
		double Y=carPoint.Y;
		double Z=carPoint.Z;
		
		///>地球长半轴
		double  a = earthPara.a;
		
		///>地球极半径，短半轴
		double b;
		b = a-a/earthPara.f;
				
		///>第一偏心率
		double e = Math.sqrt(a*a-b*b)/a;
		
		///>第二偏心率
		double e_ = Math.sqrt(a*a-b*b)/b;
				
		
		// Starting guess uses the geocentric ratio Z/p with p = sqrt(X²+Y²); each pass then solves
		// tan B = (Z + N·e²·sin B)/p with N from the previous B.
		double B0 = Math.atan(Z/Math.sqrt(X*X+Y*Y));
				
		double W = Math.sqrt(1 - e*e*Math.sin(B0)*Math.sin(B0));
		double N = a/W;
				
		double B1 = Math.atan(((Z + N*e*e*Math.sin(B0))/Math.sqrt(X*X+Y*Y)));
		//精度循环，
		while(Math.abs(B1-B0) > 1.0e-10)
		{
			B0 = B1;
			W = Math.sqrt(1 - e*e*Math.sin(B0)*Math.sin(B0));
			N = a/W;
					
			B1 = Math.atan(((Z + N*e*e*Math.sin(B0))/Math.sqrt(X*X+Y*Y)));
		}
		// 大地坐标纬度，微分循环求解
		result.B = Arc2Degree(B1);
		//大地坐标经度
		result.L = Arc2Degree(Math.atan(Y/X));
		if(X<0&&Y>0)
		{
			result.L = result.L+180;
		}
		else if(X<0&&Y<0)
		{
			result.L = result.L-180;
		}

		W = Math.sqrt(1 - e*e*Math.sin(B1)*Math.sin(B1));
		N = a/W;

		// Height is the distance along the normal, p/cos B, minus the prime-vertical radius at the
		// final latitude.
		result.H = Math.sqrt(X*X+Y*Y)/Math.cos(B1) - N;

		return result;
	}
	

	/**
	 * 高斯平面直角坐标反算成大地坐标（投影带中起始经度为边缘，即3度，6度带的坐标）
	 * @param earthCoordinate 	高斯投影坐标PointNEH
	 * @param eatrhPara 		地球参心坐标系定义参数EarthParameter
	 * @param zoneWidth 		划分带宽
	 * @param zoneNum 			带号
	 * @return 					大地坐标PointBLH
	 */
	public PointBLH ReverseGaussian(PointNEH earthCoordinate,
                               EarthParameter eatrhPara,
                               double zoneWidth,
                               int zoneNum) {
		
		PointBLH result = new PointBLH(0,0,0);
		
		double a = eatrhPara.a;
		//赤道半径
		double f = eatrhPara.f;
		//扁率
		
		double x =earthCoordinate.North;
		//纬距
		double y =earthCoordinate.Easting;
		//经距
		
		double b = a-a/eatrhPara.f;				//地球极半径，短半轴
		double ee = (a*a-b*b)/(a*a);		//第一偏心率的平方
		double ee_ = (a*a- b*b)/(b*b);	//第二偏心率的平方
		double L0=0.0;
		
		
		// Central meridian from the zone number: 3° zone n → 3n, 6° zone n → 6n - 3 (zone 20 →
		// 117°). Any other width leaves L0 = 0. These match the zones getGaussian picks when
		// zoneNum = L0/3 or floor(L/6) + 1.
		if(zoneWidth == 3) {
			L0 = 3*zoneNum;
		}
		else if(zoneWidth == 6) {
			L0 = 6*zoneNum-3 ;
		}
		
		
		
		double m0 = a*(1-ee); 
		double m2 = 3*ee*m0/2;
		double m4 = 5*ee*m2/4;
		double m6 = 7*ee*m4/6;
		double m8 = 9*ee*m6/8;
		
		double a0 = m0+m2*1/2+m4*3/8+m6*5/16+m8*35/128;
		double a2 = m2/2+m4/2+m6*15/32+m8*7/16;
		double a4 = m4/8+m6*3/16+m8*7/32;
		double a6 = m6/32+m8/16;
		double a8 = m8/128;

		//去掉500Km
		y=y-500000.0;

		// 下列计算需要用到底点纬度Bf
		double B0 = calcuBf(eatrhPara,x);
		
		// M is the meridian radius of curvature, t = tan Bf (not squared here) and g_2 =
		// e'²cos²Bf, all evaluated at the footpoint latitude.
		double W = Math.sqrt(1 - ee*Math.sin(B0)*Math.sin(B0));
		double N = a/W;
		double M = a*(1-ee)/(W*W*W);
		double t=Math.tan(B0);
		double g_2 = ee_*Math.cos(B0)*Math.cos(B0);

		// Latitude series in even powers of y up to y⁶, still in radians until the next line.
		result.B = B0 - t*y*y*1/2/(M*N)
				+ t*(5 + 3*t*t + g_2-9*g_2*t*t)*y*y*y*y/(24*M*N*N*N)
				- t*(61 + 90*t*t + 45*t*t*t*t)*y*y*y*y*y*y/(720*M*N*N*N*N*N);

		result.B = Arc2Degree(result.B);


		// Longitude difference in radians from odd powers of y; L0 is added only after converting
		// to degrees.
		double l = y/(N*Math.cos(B0)) 
				- (1+2*t*t+g_2)*y*y*y/(6*N*N*N*Math.cos(B0))
				+ (5 + 28*t*t + 24*t*t*t*t)*y*y*y*y*y/(120*N*N*N*N*N*Math.cos(B0));
		
		result.L = L0+Arc2Degree(l);
		result.H =earthCoordinate.H_Ell;

		return result;
	}
	
	/**
	 * 大地坐标点高斯平面直角坐标投影
	 * @param blhIntensity 		大地坐标PointBLH
	 * @param eatrhPara 		地球参心坐标系定义参数
	 * @param zoneWidth		划分带宽（3或6）
	 * @return 					高斯投影坐标
	 */
	public PointNEH Gaussian(PointBLH blhIntensity,
			EarthParameter eatrhPara,
			int zoneWidth) {
		
		return getGaussian(blhIntensity,eatrhPara,zoneWidth);
	}
	
	//私有函数
	private PointNEH getGaussian(PointBLH blhIntensity,
			EarthParameter eatrhPara,
			int zoneWidth){
		

		PointNEH result = new PointNEH(0,0,0);

		double B = blhIntensity.B;

		double L = blhIntensity.L;

		double H = blhIntensity.H;
		
		
		double a = eatrhPara.a;
		//赤道半径
		
		double b = a-a/eatrhPara.f;				//地球极半径，短半轴
		double ee = (a*a-b*b)/(a*a);		//第一偏心率的平方
		double ee_ = (a*a- b*b)/(b*b);	//第二偏心率的平方
		double L0=0.0;
		
	
		 
		// The 3° central meridian is the multiple of 3 nearest L: 116.2 → (int)117.7 = 117 →
		// 117/3·3 = 117, while 118.6 → 120; the int cast makes /3 integer division.
		if(zoneWidth == 3) {
			
			L0 = (int)(L+1.5)/3*3;
		}
		else if(zoneWidth == 6) {
			 
			// The 6° zone is (int)L/6 + 1 and its meridian is 6·zone - 3: L = 116.2 → 19 + 1 = 20
			// → 117.
			L0 = ((int)L/6+1)*6-3;
		}
		else {
			result.Easting = 0.0;
			result.North = 0.0;
			result.H_Ell = 0.0;
			return result;
		}
		
		
		
		// Longitude difference from the central meridian, converted to radians before B is.
		double l= Degree2Arc(L-L0);
		//经差	
		
		B = Degree2Arc(B);
		L = Degree2Arc(L);


		//子午线弧长分段展成e1的幂级数时的各幂级数项系数:
		double m0 = a*(1-ee);   // 子午线曲率半径
		double m2 = 3*ee*m0/2;       
		double m4 = 5*ee*m2/4;
		double m6 = 7*ee*m4/6;
		double m8 = 9*ee*m6/8;
		//子午线弧长分段展成纬距y的幂级数时的各幂级数项系数:
		double a0 = m0+m2*1/2+m4*3/8+m6*5/16+m8*35/128;
		double a2 = m2/2+m4/2+m6*15/32+m8*7/16;
		double a4 = m4/8+m6*3/16+m8*7/32;
		double a6 = m6/32+m8/16;
		double a8 = m8/128;
		
		
		double W = Math.sqrt(1 - ee*Math.sin(B)*Math.sin(B));
		//参数W和卯酉圈曲率半径
		double N = a/W;
		
		// Here t is tan²B, unlike ReverseGaussian where t is tan B.
		double t=Math.tan(B)*Math.tan(B);
		double g= ee_*Math.cos(B)*Math.cos(B);
		
        //子午线弧长:
		double X = a0*B-a2*Math.sin(2.0*B)*1/2
				+a4*Math.sin(4*B)*1/4
				-a6*Math.sin(6*B)/6
				+a8*Math.sin(8*B)*1/8;
		
		double  m=Math.cos(B)*l;
		
		 // On the central meridian m = 0, so North equals the arc X and Easting is exactly 500000.
		 result.North = X+N*Math.tan(B)*((1.0/2+(1.0/24*(5-t+9*g+4*g*g)+1.0/720*(61-58*t+t*t)*m*m)*m*m)*m*m);
		
		//横坐标额外再加500公里：
		 result.Easting  = 500000+N*((1+(1.0/6*(1-t+g)
				 +1.0/120*(5-18*t+t*t+14*g-58*g*t)*m*m)*m*m)*m);
		 result.H_Ell = blhIntensity.H;

		return result;
	}
}
