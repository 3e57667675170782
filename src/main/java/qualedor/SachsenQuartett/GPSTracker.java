/*
 * Reads the device's last known position once, in the constructor, taking the GPS provider first
 * and the network provider when GPS has none; the getters return the stored values, which stay 0
 * when neither provider has a position.
 */
package qualedor.SachsenQuartett;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

// Liest die letzte bekannte Position des Geraets, 0 wenn es keine gibt
public class GPSTracker {
	private double dLatitude=0;
	private double dLongitude=0;

	public GPSTracker(Context context)
	{
		LocationManager locationManager=(LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location location=locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if(location==null)
			location=locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if(location!=null)
		{
			dLatitude=location.getLatitude();
			dLongitude=location.getLongitude();
		}
	}

	public double getLatitude()
	{
		return dLatitude;
	}

	public double getLongitude()
	{
		return dLongitude;
	}
}
