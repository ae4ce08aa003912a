package com.lorrorio.util;

/**
 * 
 * ClassName:SimpleFactory 
 * @Description: 简单工厂模式
 */
public class SimpleFactory {
}
