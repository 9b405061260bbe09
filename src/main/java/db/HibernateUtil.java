/*
 * Builds one Hibernate Configuration and SessionFactory when the class is first loaded, and the
 * static getters hand both out, so every caller shares that one factory.
 */
package db;

import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HibernateUtil {
    public static final Configuration configuration;
    public static final SessionFactory sessionFactory;
    public HibernateUtil() {
    }

    static {
        try {
            // Create the SessionFactory from hibernate.cfg.xml
            //这里使用hibernate.cfg.xml文件
            configuration = new Configuration().configure();
            sessionFactory = configuration.buildSessionFactory();
            
        } catch (Throwable ex) {
            // A failure here makes class initialization fail, so the first access throws
            // ExceptionInInitializerError and later accesses throw NoClassDefFoundError.
            throw new RuntimeException(ex);
        }}

    public static Configuration getConfiguration(){
        return configuration;
    }
    public static SessionFactory getSessionFactory() {
        return sessionFactory;
    }
}
