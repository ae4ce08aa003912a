/*
 * Decodes a license string by turning each character into a 6-bit value and packing four values
 * into three characters until a '$' marker, and separately reads the machine's network hardware
 * addresses. The address methods choose a branch by the lower-cased os.name prefix "windows" or
 * "linux". Windows uses java.net.NetworkInterface, and Linux runs a shell pipeline and keeps its
 * first output line. On other systems getMac returns "" and getMacs returns null. Exceptions are
 * printed and swallowed, so callers get whatever empty or partial result was built.
 */
package com.lorrorio.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 解析license.
 */
public class LiceneUtil {

	/**
	 * 解析license文件.
	 */
	public static String parse_license(String licene)
	{
		String out = "";
		out = getLicense(licene);
		return out;
	}
	
	/**
	 * Works on the character array in place: a first pass replaces each character with its 6-bit
	 * value, and a second pass packs groups of four values. The input length must be a multiple of
	 * four, since each pass reads four entries without checking the end.
	 */
	private static String getLicense(String licene)
	{
		//把字符串变成字符数组
		char[] Key = licene.toCharArray();
		//生成数组Source，数组tmpstr，整型变量i，j，k，l
		char[] Source = new char[Key.length];
		char[] tmpstr = new char[5];
		int i = 0,j = 0,k = 0,l = 0;

		//循环char数组
		for (l = 0; l < Key.length; l++)
		{
			//把字母替换为对应的数值，以便于后面做转换用
			switch (Key[l])
			{
				case '+':
					Key[l] = '>';
					break;
				case '/':
					Key[l] = '?';
					break;
				case '0':
					Key[l] = '4';
					break;
				case '1':
					Key[l] = '5';
					break;
				case '2':
					Key[l] = '6';
					break;
				case '3':
					Key[l] = '7';
					break;
				case '4':
					Key[l] = '8';
					break;
				case '5':
					Key[l] = '9';
					break;
				case '6':
					Key[l] = ':';
					break;
				case '7':
					Key[l] = ';';
					break;
				case '8':
					Key[l] = '<';
					break;
				case '9':
					Key[l] = '=';
					break;
				case 'A':
					Key[l] = 0x00;
					break;
				case 'B':
					Key[l] = 0x01;
					break;
				case 'C':
					Key[l] = 0x02;
					break;
				case 'D':
					Key[l] = 0x03;
					break;
				case 'E':
					Key[l] = 0x04;
					break;
				case 'F':
					Key[l] = 0x05;
					break;
				case 'G':
					Key[l] = 0x06;
					break;
				case 'H':
					Key[l] = 0x07;
					break;
				case 'I':
					Key[l] = 0x08;
					break;
				case 'J':
					Key[l] = 0x09;
					break;
				case 'K':
					Key[l] = 0x0A;
					break;
				case 'L':
					Key[l] = 0x0B;
					break;
				case 'M':
					Key[l] = 0x0C;
					break;
				case 'N':
					Key[l] = 0x0D;
					break;
				case 'O':
					Key[l] = 0x0E;
					break;
				case 'P':
					Key[l] = 0x0F;
					break;
				case 'Q':
					Key[l] = 0x10;
					break;
				case 'R':
					Key[l] = 0x11;
					break;
				case 'S':
					Key[l] = 0x12;
					break;
				case 'T':
					Key[l] = 0x13;
					break;
				case 'U':
					Key[l] = 0x14;
					break;
				case 'V':
					Key[l] = 0x15;
					break;
				case 'W':
					Key[l] = 0x16;
					break;
				case 'X':
					Key[l] = 0x17;
					break;
				case 'Y':
					Key[l] = 0x18;
					break;
				case 'Z':
					Key[l] = 0x19;
					break;
				case 'a':
					Key[l] = 0x1A;
					break;
				case 'b':
					Key[l] = 0x1B;
					break;
				case 'c':
					Key[l] = 0x1C;
					break;
				case 'd':
					Key[l] = 0x1D;
					break;
				case 'e':
					Key[l] = 0x1E;
					break;
				case 'f':
					Key[l] = 0x1F;
					break;
				case 'g':
					Key[l] = 0x20;
					break;
				case 'h':
					Key[l] = 0x21;
					break;
				case 'i':
					Key[l] = 0x22;
					break;
				case 'j':
					Key[l] = 0x23;
					break;
				case 'k':
					Key[l] = 0x24;
					break;
				case 'l':
					Key[l] = 0x25;
					break;
				case 'm':
					Key[l] = 0x26;
					break;
				case 'n':
					Key[l] = 0x27;
					break;
				case 'o':
					Key[l] = 0x28;
					break;
				case 'p':
					Key[l] = 0x29;
					break;
				case 'q':
					Key[l] = 0x2A;
					break;
				case 'r':
					Key[l] = 0x2B;
					break;
				case 's':
					Key[l] = 0x2C;
					break;
				case 't':
					Key[l] = 0x2D;
					break;
				case 'u':
					Key[l] = 0x2E;
					break;
				case 'v':
					Key[l] = 0x2F;
					break;
				case 'w':
					Key[l] = 0x30;
					break;
				case 'x':
					Key[l] = 0x31;
					break;
				case 'y':
					Key[l] = 0x32;
					break;
				case 'z':
					Key[l] = 0x33;
					break;
				default:
					break;
			}
		}
		//进入转换源数据的大循环
		while (i < Key.length)
		{
			//把四个原字符代表的数值写入到暂存这四个字符的数组里面
			for (j = 0; j < 4; j++)
			{
				tmpstr[j] = Key[i];
				i++;
			}
			// Four values v0..v3 give three characters: (v0<<2 | v1>>4), (v1<<4 | v2>>2) and
			// (v2<<6 + v3). For "TWFu", 19, 22, 5, 46 → 77, 97, 110 = "Man".
			Source[k] = (char)((tmpstr[0] << 2) & 0xFC | (tmpstr[1] >> 4) & 0x03);
			// Decoding stops at the first '$'. k is not advanced past it, so the marker is
			// excluded and k is the decoded length.
			if (Source[k] == '$')
				break;
			k++;
			Source[k] = (char)((tmpstr[1] << 4) & 0xF0 | (tmpstr[2] >> 2) & 0x0F);
			if (Source[k] == '$')
				break;
			k++;
			Source[k] = (char)( ((tmpstr[2] << 6) & 0xC0) + (tmpstr[3] & 0x3F));
			if (Source[k] == '$')
				break;
			k++;
		}

		String out =new String(Source);
		// Trims the unused tail of Source, which was sized to the encoded length.
		out=out.substring(0,k);
		return out;
	}






	
	public static String UnixGetMac() {
		String result = "";
		result = getUnixMac();
		return result;
	}
	private static String getUnixMac() {
		String result = "";
		try {
			// Lists interfaces with a nonzero second /proc/net/dev column, skipping its two header
			// lines. It drops names containing "lo" and runs ifconfig on the rest, printing the
			// fifth field of HWaddr lines.
			String[] cmds = { "/bin/sh", "-c",
					"cat /proc/net/dev | awk '{if($2>0 && NR > 2) print substr($1, 0, index($1, \":\") - 1)}'|grep -v lo|xargs ifconfig|grep HWaddr|awk '{print $5}'" };
			Process pro = Runtime.getRuntime().exec(cmds);
			pro.waitFor();
			InputStream in = pro.getInputStream();
			BufferedReader read = new BufferedReader(new InputStreamReader(in));
			// Only the first output line is kept; readLine returns null when there is no output.
			result = read.readLine();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	public static String getMac(){
		String os = getOSName();
		System.out.println(os);
		String mac = "";
		if(os.startsWith("windows")){
			mac = windowGetMac();
			System.out.println("本地是windows:"+mac);
		} else if(os.startsWith("linux")){ //本地是Linux, Unix
			mac = UnixGetMac();
			System.out.println("本地是Linux系统,MAC地址是:"+mac);
		}
		return mac;
	}
	public static String getOSName(){
		return System.getProperty("os.name").toLowerCase();
	}
	public static String windowGetMac(){
		return GetMacAddress();
	}
	/**
	 * Masks to 0–255 and pads to two upper-case hex digits: byte -1 → "FF", 10 → "0A".
	 */
	private static String toHexString(int integer) {
		String str = Integer.toHexString(integer & 0xFF).toUpperCase();
		if (str.length() == 1) {
			str = "0" + str;
		}
		return str;
	}

	private static String GetMacAddress() {
		String result_str = "";
		try {
			// Uses the interface bound to the local host address, so only that one adapter is
			// reported, formatted as hyphen-separated pairs.
			NetworkInterface netInterface = NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
			byte[] macAddr = netInterface.getHardwareAddress();
			int i =0;
			for (byte mac_byte : macAddr) {
				if(i>0){
					result_str+= "-";
				}
				result_str += toHexString(mac_byte);
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result_str;
	}
	public static void main(String[] args) {
		System.out.println(getMacs().toString());
	}
	
	  /**
	   * Returns null for an OS that is neither Windows nor Linux.
	   */
	  public static List<String> getMacs(){
		  String os = getOSName();
		  List<String> mac = null;
		  if(os.startsWith("windows")){
			  mac = getWindowsMac();
		  }else if(os.startsWith("linux")){
			  mac = getUnixMacs();
		  }
		  return mac;
	  }
	  private static List<String> getUnixMacs(){
		  List<String> macs =new ArrayList<>();
		 
		  String result = "";
			try {
				String[] cmds = { "/bin/sh", "-c",
						"cat /proc/net/dev | awk '{if($2>0 && NR > 2) print substr($1, 0, index($1, \":\") - 1)}'|grep -v lo|xargs ifconfig|grep HWaddr|awk '{print $5}'" };
				Process pro = Runtime.getRuntime().exec(cmds);
				pro.waitFor();
				InputStream in = pro.getInputStream();
				BufferedReader read = new BufferedReader(new InputStreamReader(in));
				result = read.readLine();

			} catch (Exception e) {
				e.printStackTrace();
			}
			 // The list always holds exactly one entry, which may be "" or null.
			 macs.add(result);
			 return macs;
	}
	public static List<String> getWindowsMac(){
		  List<String> macs =new ArrayList<>();
		  try {
			  // Walks all interfaces. Ones without a hardware address are skipped, and each
			  // address is formatted as upper-case hyphen-separated pairs like GetMacAddress.
			  Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
			  while(enumeration.hasMoreElements()){
				  StringBuffer stringBuffer = new StringBuffer();
				  NetworkInterface networkInterface = enumeration.nextElement();
				  if(networkInterface!=null){
					  byte[] bytes = networkInterface.getHardwareAddress();
					  if(bytes !=null ){
						  for (int i = 0; i < bytes.length; i++) {
							  if(i!=0){
								  stringBuffer.append("-");
							  }
							  int tmp = bytes[i] & 0xff;
							  String str = Integer.toHexString(tmp);
							  if(str.length()==1){
								  stringBuffer.append("0"+str);
							  } else {
								  stringBuffer.append(str);
							  }
						  }
						  String mac = stringBuffer.toString().toUpperCase();
						  // Adapters reporting the same address are listed once.
						  if(!macs.contains(mac)){
							  macs.add(mac);
						  }
					  }
				  }
			  }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return macs;
	}

}
