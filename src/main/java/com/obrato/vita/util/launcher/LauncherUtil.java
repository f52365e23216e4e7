package com.obrato.vita.util.launcher;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obrato.vita.beans.LauncherBean;
import com.obrato.vita.util.general.Utiles;

import java.util.ArrayList;
import java.util.List;

public class LauncherUtil {

	/**
	 * Aplicaciones instaladas cuyo paquete o nombre (en minúsculas y sin tildes) es el buscado;
	 * después, las que lo contienen o están contenidas en él.
	 */
	public List<LauncherBean> getInstalledApps(PackageManager pm, String nombre) {
		List<LauncherBean> exactas = new ArrayList<LauncherBean>();
		List<LauncherBean> parecidas = new ArrayList<LauncherBean>();
		for (PackageInfo p : pm.getInstalledPackages(0)) {
			String label = p.applicationInfo.loadLabel(pm).toString();
			String app = Utiles.eliminarTildes(label.toLowerCase());
			LauncherBean lb = new LauncherBean();
			lb.setAppname(label);
			lb.setPaquete(p.packageName);
			lb.setVersionName(p.versionName);
			if (p.packageName.equals(nombre) || app.equals(nombre)) {
				exactas.add(lb);
			} else if (nombre.length() > 0 && app.length() > 0 && (app.contains(nombre) || nombre.contains(app))) {
				parecidas.add(lb);
			}
		}
		exactas.addAll(parecidas);
		return exactas;
	}

	/**
	 * True si alguno de los paquetes está instalado.
	 */
	public boolean getInstalledApps(PackageManager pm, String[] paquetes) {
		for (String paquete : paquetes) {
			try {
				pm.getPackageInfo(paquete, 0);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return false;
	}
}
