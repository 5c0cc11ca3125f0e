package com.solnotor.framework.gis;

/**
 * calcDistance takes decimal degrees, longitude before latitude for each point, and returns
 * metres.
 */
public class Distance {

    //This function converts decimal degrees to radians :
    public static double degreeToRadian(double dblDegree) {
        return (dblDegree * Math.PI / 180.0);
    }

    // This function converts radians to decimal degrees :
    public static double radianToDegree(double dblRadian) {
        return (dblRadian * 180.0 / Math.PI);
    }
    //------------------------------------------/
    // 거리(m)계산
    //------------------------------------------/
    public static double calcDistance(double dblLon1,
                                      double dblLat1,
                                      double dblLon2,
                                      double dblLat2) {
        //Identical coordinates are zero distance apart

        if(dblLon1 == dblLon2 && dblLat1 == dblLat2) {
            // Exact matches return here before acos, whose argument must stay within [-1, 1].
            return(0.0);
        }
        double dblDistance = 0.0;
        double dblTheta = 0.0;
        //------------------------------------------
        //    Spherical Law of Cosines 를 이용하여
        //------------------------------------------
        dblTheta = dblLon1 - dblLon2;
        dblDistance = Math.sin(degreeToRadian(dblLat1)) * Math.sin(degreeToRadian(dblLat2)) 
                      + Math.cos(degreeToRadian(dblLat1)) * Math.cos(degreeToRadian(dblLat2)) *
                        Math.cos(degreeToRadian(dblTheta));
        // Rounding can put nearby or antipodal points just outside [-1, 1], where acos gives NaN.
        dblDistance = Math.acos(Math.max(-1.0, Math.min(1.0, dblDistance)));
        // Arc in degrees, times 60 arc minutes, times 1.1515 miles, times 1.609344 km, times 1000
        // m. Example: 1 degree gives about 111,189 m.
        dblDistance = radianToDegree(dblDistance);

        // 거리단위 마일 단위로 나타냄 ...
        dblDistance = dblDistance * 60 * 1.1515;
        // 킬로미터단위계산 미터단위 ...
        dblDistance = dblDistance * 1.609344 * 1000;
        
        return(dblDistance);
    }
    
}
